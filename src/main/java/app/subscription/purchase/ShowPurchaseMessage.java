package app.subscription.purchase;

import app.util.ValueHelpers;
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;
import np.NPFog;
import s1.PurchaseObserver;

public final class ShowPurchaseMessage extends g7.i_2 implements o7.p_2 {
    public final boolean restore;
    public final PurchaseSubscriptionActivity activity;
    public final PurchaseObserver state;

    public ShowPurchaseMessage(boolean restore, PurchaseSubscriptionActivity purchaseSubscriptionActivity, PurchaseObserver purchaseObserver, e7.c_2 continuation) {
        super(2, continuation);
        this.restore = restore;
        this.activity = purchaseSubscriptionActivity;
        this.state = purchaseObserver;
    }

    @Override
    public final e7.c_2 create(Object obj, e7.c_2 continuation) {
        ShowPurchaseMessage showPurchaseMessage = new ShowPurchaseMessage(restore, activity, state, continuation);
        return showPurchaseMessage;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowPurchaseMessage) create(scope, (e7.c_2) continuation)).invokeSuspend(a7.v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f7.a_2 coroutineSingletons = f7.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.t(obj);
        if (restore) {
            String string = activity.getString(NPFog.d(2144046236));
            String str2 = "getString(...)";
            PurchaseSubscriptionActivity.showMessageDialog(activity, string,
                    ValueHelpers.getStringResource(string, str2, activity, 2131952149, str2));
            return a7.v_2.a;
        }
        String string2 = activity.getString(NPFog.d(2144046185));
        String str4 = "getString(...)";
        activity.showDialog(string2, ValueHelpers.getStringResource(string2, str4, activity, 2131952043, str4),
                new PurchaseCallback(activity, state, 0));
        return a7.v_2.a;
    }
}

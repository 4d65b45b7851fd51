package app.subscription.purchase;

import app.util.ValueHelpers;
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity;
import np.NPFog;

public final class ShowPurchaseFailedDialog extends g7.i_2 implements o7.p_2 {
    public final PurchaseSubscriptionActivity activity;

    public ShowPurchaseFailedDialog(PurchaseSubscriptionActivity purchaseSubscriptionActivity, e7.c_2 continuation) {
        super(2, continuation);
        this.activity = purchaseSubscriptionActivity;
    }

    @Override
    public final e7.c_2 create(Object obj, e7.c_2 continuation) {
        return new ShowPurchaseFailedDialog(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowPurchaseFailedDialog) create(scope, (e7.c_2) continuation)).invokeSuspend(a7.v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f7.a_2 coroutineSingletons = f7.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.t(obj);
        String string = activity.getString(NPFog.d(2144046185));
        String str2 = "getString(...)";
        a7.v_2 unit = a7.v_2.a;
        activity.showDialog(string, ValueHelpers.getStringResource(string, str2, activity, 2131952100, str2),
                new DialogActionListener(activity, 11));
        return unit;
    }
}

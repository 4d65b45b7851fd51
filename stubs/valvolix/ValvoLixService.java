// Stand-in for the Play age-signals service binding (not served here). There is no Play Store on
// this machine, so every request fails the way the service reports a missing store (code -2).
package valvolix;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ValvoLixService {
    public static final int PLAY_STORE_NOT_FOUND = -2;

    public ValvoLixService(Context context) {}

    public <T> Task<T> call() {
        return Tasks.forException(new ValvoLixException(PLAY_STORE_NOT_FOUND));
    }
}

// Stand-in for the Play age-signals client (not served here): it hands each request to the
// service stand-in, which has no Play Store to ask.
package client;

import com.google.android.gms.tasks.Task;
import valvolix.ValvoLixAccessRequest;
import valvolix.ValvoLixAccessResult;
import valvolix.ValvoLixRequest;
import valvolix.ValvoLixResult;
import valvolix.ValvoLixService;

public final class AgeSignalsClient {
    private final ValvoLixService service;

    public AgeSignalsClient(ValvoLixService service) {
        this.service = service;
    }

    public Task<ValvoLixAccessResult> requestValvoLixAccess(ValvoLixAccessRequest request) {
        return service.call();
    }

    public Task<ValvoLixResult> checkValvoLix(ValvoLixRequest request) {
        return service.call();
    }
}

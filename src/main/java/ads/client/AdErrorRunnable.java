package ads.client;

import com.google.android.gms.internal.ads.ah0;

/**
 * Reports a failed load to the listener when run.
 */
public final class AdErrorRunnable implements Runnable {
    private final ah0 listener;

    /**
     * Only stores the listener; nothing is reported until run is called.
     */
    public AdErrorRunnable(ah0 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.a();
    }
}

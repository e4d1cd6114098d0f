package ads.client;

/**
 * A parcel of one int, field 2, as SingleIntParcelCreator reads it.
 */
public final class SingleIntParcel {
    /**
     * Set once at construction; the creator reads it from field 2.
     */
    public final int value;

    public SingleIntParcel(int value) {
        this.value = value;
    }
}

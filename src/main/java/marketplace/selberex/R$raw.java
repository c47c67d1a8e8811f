package marketplace.selberex;

public final class R$raw {
    /**
     * 2131099648 is 0x7F060000, which gives type 0x06 and entry 0.
     */
    public static final int beep = 2131099648;
}

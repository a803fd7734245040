/*
 * Maps a signal value to an ARGB colour by shifting a base colour toward blue as the value grows.
 */
package app.event;

public final class SignalColors {
    public static final SignalColors INSTANCE = new SignalColors();

    private SignalColors() {
    }

    public final int rssiToColor(long rssi) {
        final double rb = 1.67;
        final double rp = -2.54;
        final double gp = -0.76;

        int maxSteps = 20;
        // Integer division, then a cap at 20 steps. For example, 3,000,000 gives step 3 and scaled
        // 15: red 254-38, green 234-11, blue 60+25. At the cap (100), red reaches 0.
        long value = rssi / 1000000;
        double scaled = (value > maxSteps ? maxSteps : value) * 5;
        // Base colour 0xFFFEEA3C, each channel shifted by the scaled value.
        return -71108 + ((int) (rp * scaled) << 16) + ((int) (gp * scaled) << 8) + (int) (scaled * rb);
    }
}

package gujrati.calendar.panchang;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a bundled asset, to compare a screen with the data it shows. */
final class AssetText {
    private AssetText() {
    }

    static String read(Context context, String name) throws Exception {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

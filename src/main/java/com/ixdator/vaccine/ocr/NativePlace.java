/*
 * Looks up a place name for a six-digit region code, using a table that is read once, on first
 * use, from an asset into a static map.
 */
package com.ixdator.vaccine.ocr;

import com.ixdator.vaccine.HsrgApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 由身份证号前六位（行政区划代码）得出籍贯；代码表是 assets/native_place.txt，每行"代码,名称"
 */
public class NativePlace {
    private static Map<Integer, String> places;

    /**
     * 先查完整代码，查不到再依次退到所在市（xxxx00）和省（xx0000）；都没有时返回空串
     */
    public static String getNativePlace(int code) {
        Map<Integer, String> table = getPlaces();
        // Integer division trims the code: for example, 110105 is tried as 110105, then 110100,
        // then 110000.
        for (int c : new int[]{code, code / 100 * 100, code / 10000 * 10000}) {
            String name = table.get(c);
            if (name != null) {
                return name;
            }
        }
        return "";
    }

    /**
     * Synchronized, so that several first callers at the same time load the file only once.
     */
    private static synchronized Map<Integer, String> getPlaces() {
        if (places == null) {
            places = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    HsrgApp.getInstance().getAssets().open("native_place.txt"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // The split limit of 2 keeps any further commas inside the name; lines without
                    // a comma are skipped.
                    String[] item = line.trim().split(",", 2);
                    if (item.length == 2) {
                        places.put(Integer.parseInt(item[0]), item[1]);
                    }
                }
            } catch (IOException e) {
                // After a read error, the map keeps whatever entries were read so far and is not
                // reloaded, since it is no longer null.
                e.printStackTrace();
            }
        }
        return places;
    }
}

package com.ellazo.clip.videosy.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class Tool {
    private static final Random RANDOM = new Random();

    /**
     * Today as yyyy-MM-dd, the date the recipe server signs tokens with.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int createRandomNum(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}

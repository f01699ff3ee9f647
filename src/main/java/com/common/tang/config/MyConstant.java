package com.common.tang.config;

public class MyConstant {
    /** The shift colour palette; entry 0 is the default shift colour. */
    public static final int[] colors = {
            0xFF3F7BF6, 0xFFFF8A3D, 0xFF2DBE7E, 0xFFF5455C,
            0xFF9B59F5, 0xFF1EB8C8, 0xFFF7B500, 0xFF8D6E63};
}

/*
 * Decimal arithmetic and formatting on doubles using BigDecimal, with each result turned back into
 * a double or a string. Most methods build BigDecimal from Double.toString, which uses the
 * shortest decimal text of the value. changeDoubleToInt, changeDoubleToOne, changeDoubleToTwoByFen
 * and showDoubleToTwoInString instead use new BigDecimal(double), which keeps the exact binary
 * value. Every *ToString arithmetic variant finishes with formatDoubleToString, which drops the
 * fraction from whole results.
 */
package uni.UNI2A0D0ED.utils;

import java.math.BigDecimal;

public final class DoubleUtils {
    // 默认除法运算精度

    private static final int DEF_DIV_SCALE = 2;

    // 提供精确的加法运算。

    public static double add(double v1, double v2) {
        // Going through Double.toString makes 0.1 + 0.2 give 0.3 rather than 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static String addToString(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return formatDoubleToString(b1.add(b2).doubleValue());
    }

    public static double changeDoubleToInt(double v) {
        // Half-up rounds ties away from zero: 2.5 becomes 3.0 and -2.5 becomes -3.0. The result is
        // still a double.
        BigDecimal b = new BigDecimal(v);
        return b.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /*
     * 将double类型的数字四舍五入保留一位小数
     */
    public static double changeDoubleToOne(double v) {
        // Unlike changeDoubleToTwo, this rounds the exact binary value of v, not its decimal text.
        BigDecimal b = new BigDecimal(v);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double changeDoubleToTwo(double v) {
        // For example, 1.005 becomes the text "1.005" and rounds to 1.01.
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 分转元并将分转元的结果保留两位小数
     */
    public static double changeDoubleToTwoByFen(double v) {
        // Converts fen to yuan: 12345 becomes 123.45.
        BigDecimal b = new BigDecimal(v / 100.00);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 将double类型的值转换为精度为2的String类型
     */
    public static String changeDoubleToTwoString(double v) {
        BigDecimal b = new BigDecimal(Double.toString(v));
        // Always keeps two decimals: 3 gives "3.00" and 2.345 gives "2.35".
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String deleteEndDot0(double v) {
        // For example, 5.0 gives "5" and 5.1 stays "5.1". Large values print in exponent form such
        // as "1.0E7", which does not end in ".0" and is left unchanged.
        String str = v + "";
        if (str.endsWith(".0")) {
            str = str.substring(0, str.length() - 2);
        }
        return str;
    }

    // 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入

    public static double div(double v1, double v2) {
        // Rounds half-up to 2 decimals, so 2 / 3 gives 0.67.
        return div(v1, v2, DEF_DIV_SCALE);
    }

    // 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，后面的去掉

    public static double divDown(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // ROUND_DOWN truncates toward zero, so 2 / 3 at scale 2 gives 0.66. A zero divisor makes
        // BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static String divToString(double v1, double v2) {
        return formatDoubleToString(div(v1, v2, DEF_DIV_SCALE));
    }

    public static String formatDoubleToString(double v) {
        // A zero remainder marks a whole number, which prints without a fraction through the long
        // cast: 12.0 gives "12" and 12.5 gives "12.5".
        double v1 = v % 1;
        if (v1 == 0) {
            return String.valueOf((long) v);
        } else {
            return String.valueOf(v);
        }
    }

    public static double getDoubleTwoByString(String text) {
        // Null, empty or blank text yields 0. Any other text that is not a number throws
        // NumberFormatException from parseDouble.
        if (text == null || text.equals("") || text.trim().equals("")) {
            return 0;
        } else {
            return changeDoubleToTwo(Double.parseDouble(text));
        }
    }

    public static double getDoubleByString(String text) {
        if (text == null || text.equals("") || text.trim().equals("")) {
            return 0;
        } else {
            // Rounds to a whole number, so "2.5" gives 3.0.
            return changeDoubleToInt(Double.parseDouble(text));
        }
    }

    // 提供精确的乘法运算。

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static String mulToString(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return formatDoubleToString(b1.multiply(b2).doubleValue());
    }

    // 提供精确的小数位四舍五入处理，由scale参数指定保留的小数位数。

    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one only applies the scale with half-up rounding, so round(2.345, 2) gives
        // 2.35.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String showDoubleToTwoInString(double v) {
        // For example, 1.234 goes to 123.4, back to 1.234 and then to 1.23, giving "1.23". The
        // double-to-string step drops trailing zeros, so 1.5 gives "1.5", not "1.50".
        BigDecimal b = new BigDecimal(v * 100.0);
        double v1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal b2 = new BigDecimal(v1 / 100);
        return b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
    }

    // 提供精确的减法运算。

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    public static String subToString(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return formatDoubleToString(b1.subtract(b2).doubleValue());
    }

    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String divToString(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // For example, 10 / 4 at scale 1 gives "2.5", and 10 / 5 at scale 2 gives "2".
        return formatDoubleToString(b1.divide(b2, scale,
                BigDecimal.ROUND_HALF_UP).doubleValue());
    }
}

package com.zenbevan.youge.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//字符串处理
public class DTUtils {

    public static Long getSynTag() {
        return getSynTag(new Date());
    }

    /**
     * The hour tag is ten digits (year, month, day, hour), so later hours give larger numbers;
     * toLong parses it through a double, which is exact here because the value is far below 2^53.
     */
    public static Long getSynTag(Date time) {
        return toLong(DateToString(time, "yyyyMMddHH"));
    }

    public static Long getDateTag() {
        return getDateTag(new Date());
    }

    public static Long getDateTag(Date time) {
        return toLong(DateToString(time, "yyyyMMdd"));
    }

    public static Long getTimeTag() {
        return getTimeTag(new Date());
    }

    /**
     * Fourteen digits still fit exactly in a double, so the exact yyyyMMddHHmmss number comes
     * back.
     */
    public static Long getTimeTag(Date time) {
        return toLong(DateToString(time, "yyyyMMddHHmmss"));
    }

    /**
     * The format must produce text that isNumeric accepts (digits, an optional leading minus, one
     * dot, a trailing d); any other character makes toLong return 0.
     */
    public static Long getTimeTag(Date time, String format) {
        return toLong(DateToString(time, format));
    }

    //时间戳转时间
    public static Date LongToTime(Long time) {
        // A Long argument binds to toLong(Object), so null becomes 0 and the epoch is returned.
        time = toLong(time);
        // Positive values with fewer than 13 digits are taken as seconds and get three zeros
        // appended, so 12345 becomes 12345000 ms; zero, negatives and 13-digit values are used as
        // milliseconds.
        if (time > 0 && time.toString().length() < 13) {
            time = toLong(time.toString() + "000");
        }
        return new Date(time);
    }

    //时间转时间戳（10）
    public static Long TimeToStamp(Date time) {
        // Integer division drops the milliseconds, so 1999 ms gives 1 second.
        return time.getTime() / 1000;
    }

    //当前时间戳（10）
    public static Long TimeToStamp() {
        return TimeToStamp(new Date());
    }

    public static String DateToString(Date time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(time);
    }

    public static String DateToString(Date time) {
        // Unlike the two-argument overload, a null time gives an empty string.
        if (time != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return dateFormat.format(time);
        }
        return "";
    }

    public static Date toDate(Object str) {
        Date time = null;
        if (str == null) {
            return time;
        }

        if (toString(str) == "") {
            return time;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // DateFormat.parse reads from the start of the text and ignores anything after a
            // match; on failure the stack trace is printed and null is returned.
            time = format.parse(toString(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static Date toDate(Object str, String format) {
        Date time;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            // A null str becomes "" through toString, which fails to parse, so null input also
            // returns null.
            time = dateFormat.parse(toString(str));
        } catch (ParseException e) {
            e.printStackTrace();
            time = null;
        }
        return time;
    }

    public static String toString(Object value) {
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    public static Long toLong(Object value) {
        if (value == null) {
            return 0L;
        }
        // Fractions are truncated toward zero ("12.9" gives 12, "-3.7" gives -3), and text that
        // isNumeric rejects, such as "1e3" or " 5", gives 0. Values whose toString uses exponent
        // form, like the Double 1.0E7, are rejected too.
        Double d = toDouble(value);
        return d.longValue();
    }

    public static Long toLong(String s) {
        // Text that EmptyUtil.isEmpty accepts gives 0; other text follows the same rules as
        // toLong(Object).
        if (s == null || EmptyUtil.isEmpty(s)) {
            return 0L;
        }
        Double d = toDouble(s);
        return d.longValue();
    }

    public static Long toLong(Object value, Long def) {
        if (value == null) {
            // The default applies only to null; non-numeric text still gives 0, not def.
            return def;
        }
        Double d = toDouble(value);
        return d.longValue();
    }

    public static Long toLong(String s, Long def) {
        // Only null returns def; empty or non-numeric text gives 0.
        if (s == null) {
            return def;
        }
        Double d = toDouble(s);
        return d.longValue();
    }

    public static Double toDouble(Object value) {

        Double result = 0.0;
        if (value == null) {
            return result;
        }

        // Double.valueOf runs only on text that isNumeric accepts, so nothing here can throw; NaN
        // and Infinity fail the pattern and give 0.0.
        if (!isNumeric(value.toString())) {
            return result;
        }

        return Double.valueOf(value.toString());
    }

    public static Double toDouble(String s) {
        try {
            if (s == null) {
                return 0.0;
            }

            if (!isNumeric(s)) {
                return 0.0;
            }

            // A trailing d or D is accepted by both isNumeric and Double.valueOf, so "7d" gives
            // 7.0.
            return Double.valueOf(s);
        } catch (Exception e) {
            return 0.0;
        }

    }

    public static Double toDouble(Object value, Double def) {
        if (value == null) {
            return def;
        }

        try {
            // Null and text that isNumeric rejects give def, while the catch branch returns 0.0
            // instead of def.
            if (!isNumeric(value.toString())) {
                return def;
            }

            return Double.valueOf(value.toString());
        } catch (Exception e) {
            return 0.0;
        }

    }

    public static Double toDouble(String s, Double def) {
        try {
            if (s == null) {
                return def;
            }

            if (!isNumeric(s)) {
                return def;
            }

            return Double.valueOf(s);
        } catch (Exception e) {
            return 0.0;
        }

    }


    public static Double toDoubleNozero(Object value) {
        Double def = 1.0;
        if (value == null) {
            return def;
        }

        Double result = toDouble(value.toString(), def);
        // Null, non-numeric text and zero all give 1.0, so the result is never zero: "2.5" gives
        // 2.5 and "0.0" gives 1.0.
        return result.equals(0.0) ? def : result;
    }

    public static int toIntDown(Object value) {
        if (value == null) {
            return 0;
        }

        Double dvalue = toDouble(value);

        // Math.floor rounds toward negative infinity, so -2.5 gives -3 here while toInt gives -2.
        return Double.valueOf(Math.floor(dvalue)).intValue();
    }

    public static int toInt(Object value) {
        if (value == null) {
            return 0;
        }
        Double d = toDouble(value);
        // Narrowing a double to int truncates toward zero and clamps to the int range, so
        // "3000000000" gives Integer.MAX_VALUE.
        return d.intValue();

    }

    public static int toInt(String s) {
        if (s == null || EmptyUtil.isEmpty(s)) {
            return 0;
        }
        Double d = toDouble(s);
        return d.intValue();
    }

    public static int toInt(Object value, Integer def) {
        if (value == null) {
            // Only null returns def; non-numeric input gives 0.
            return def;
        }
        Double d = toDouble(value);
        return d.intValue();

    }

    public static Integer toInt(String s, Integer def) {
        if (s == null) {
            return def;
        }

        Double d = toDouble(s);
        return d.intValue();
    }

    public static Long toFee(Double s) {
        if (s == null) {
            return 0L;
        }

        // Moves the decimal point of the written amount two places and truncates toward zero, so
        // 12.5 gives 1250 and 0.29 gives 29.
        return BigDecimal.valueOf(s).movePointRight(2).longValue();
    }


    public static boolean isNumeric(String str) {
        // 该正则表达式可以匹配所有的数字 包括负数
        Pattern pattern = Pattern.compile("-?[0-9]+[.]{0,1}[0-9]*[dD]{0,1}");
        // The pattern takes an optional minus, at least one digit, at most one dot with optional
        // digits after it, and an optional d or D: "-12", "3." and "4.5d" pass, while ".5", "+1",
        // "1e5" and "1,000" fail. A null str makes the matcher throw NullPointerException, so
        // callers check for null first.
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    //1~7
    public static Integer getWeekIndex() {
        return getWeekIndex(new Date());
    }

    public static Integer getWeekIndex(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(time);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7 whatever the first day of the week is, so
        // subtracting one gives Monday=1 through Saturday=6, and Sunday is mapped to 7 separately.
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        if (week == Calendar.SUNDAY) {
            return 7;
        }
        return week - 1;
    }


    public static Date getTomorrow() {
        // Formats tomorrow's date and re-parses it with 00:00:00, giving the start of the next day
        // in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, 1);
        return toDate(formatDate(calendar.getTime(), "yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
    }

    public static Integer getWeek() {
        return getWeek(new Date());
    }

    //年份 + 两位周数
    public static Integer getWeek(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(time);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // WEEK_OF_YEAR uses Monday as the first day and the default locale's minimum days for week
        // one, so late December days can fall in week 1.
        int week = calendar.get(Calendar.WEEK_OF_YEAR);

        //第一周的问题
        if (week == 1 && month == 12) {
            // Those December days are counted in the next year, so they read as the next year
            // followed by 01; early January days that Calendar puts in week 52 or 53 keep the
            // current year.
            year += 1;
        }

        // The week is zero-padded to two digits, so week 5 gives the year followed by 05, a
        // six-digit number for a four-digit year.
        return toInt(toString(year) + String.format("%02d", week));
    }

    public static Integer getDay(Date time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(time);

        // The day of the year is not padded, so day 5 gives the year followed by 5 and day 120
        // gives the year followed by 120; the number of digits changes with the day.
        return toInt(toString(calendar.get(Calendar.YEAR)) + toString(calendar.get(Calendar.DAY_OF_YEAR)));
    }

    public static Integer getHourTag(Date time) {
        return toInt(DateToString(time, "HH"));
    }

    public static Date getDayFirst() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getWeekFirst() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Because Monday is set as the first day before this call, setting DAY_OF_WEEK to Monday
        // moves to the Monday of the same week, so on a Sunday it goes back six days rather than
        // forward one.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getMonthFirst() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());//设置时间为当前时间
        calendar.set(Calendar.DAY_OF_MONTH, 1);//设置为1号,当前日期既为本月第一天
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }


    public static Integer SecondToDays(Long second) {
        // Only whole days are counted: 90000 seconds gives 1. A null second throws
        // NullPointerException on unboxing.
        Long day = second / (60 * 60 * 24);
        return toInt(day);
    }


//    时间差
//    ss 秒
//    mm 分
//    hh 小时
//    dd 天


    public static Long getDateDiff(Date beginTime, Date endTime) {
        return getDateDiff(beginTime, endTime, "ss");
    }

    public static Long getDateDiff(Date beginTime, Date endTime, String tag) {

        Long result = 0L;
        if (beginTime == null || endTime == null) {
            return result;
        }

        Long beginTimeLong = beginTime.getTime();
        Long endTimeLong = endTime.getTime();
        // Switching on a null tag throws NullPointerException, and an unknown tag leaves the
        // result at 0.
        switch (tag) {
            case "ss":

                // Each case uses long division truncated toward zero, and the result is negative
                // when endTime is before beginTime; 90 seconds with "mm" gives 1.
                result = (endTimeLong - beginTimeLong) / 1000;
                break;
            case "mm":
                result = (endTimeLong - beginTimeLong) / (60 * 1000);
                break;
            case "hh":
                result = (endTimeLong - beginTimeLong) / (60 * 60 * 1000);
                break;
            case "dd":
                result = (endTimeLong - beginTimeLong) / (24 * 60 * 60 * 1000);
                break;
        }

        return result;
    }

    //计算学时
    public static int getLessons(Long second) {
        if (second == null) {
            return 0;
        }
        // One lesson is 2700 seconds, and long division already truncates, so 6000 seconds gives 2
        // and 2699 gives 0.
        return toIntDown(toLong(second) / 2700L);
    }

    //口算
    public static Map<String, String> getMathCode() {
        return getMathCode(100);
    }

    //口算
    public static Map<String, String> getMathCode(int num) {
        Random random = new Random();
        // Both operands lie in 0 to num-1; num must be positive or nextInt throws
        // IllegalArgumentException.
        int a = random.nextInt(num);
        int b = random.nextInt(num);

        int optag = random.nextInt(6);
        int result = 0;

        String code = "";

        // There are six question shapes. The swaps keep every subtraction non-negative, and result
        // holds the value that replaces the question mark. For example, a=7 and b=3 with optag 1
        // give "7 - ? = 4" with result 3, and with optag 2 they swap to give "? - 3 = 4" with
        // result 7.
        switch (optag) {
            case 0:
                if (a < b) {
                    int tmp = a;
                    a = b;
                    b = tmp;
                }
                result = a - b;
                code = a + " - " + b + " = ?";
                break;
            case 1:
                if (a < b) {
                    int tmp = a;
                    a = b;
                    b = tmp;
                }
                result = b;
                code = a + " - ? = " + (a - b);
                break;
            case 2:
                if (a > b) {
                    int tmp = a;
                    a = b;
                    b = tmp;
                }
                result = b;
                code = "? - " + a + " = " + (b - a);
                break;
            case 3:
                result = a + b;
                code = a + " + " + b + " = ?";
                break;
            case 4:
                result = b;
                code = a + " + ? = " + (a + b);
                break;
            case 5:
                result = a;
                code = "? + " + b + " = " + (a + b);
                break;
        }

        // The keys are "question" and "result", and the answer is stored as text.
        Map<String, String> kv = new HashMap<>();
        kv.put("question", code);
        kv.put("result", toString(result));
        return kv;
    }

    public static String getPlatTypeName(int type) {

        // Indexes 0 to 5 map into the array below, with index 0 being "-"; anything else gets the
        // unknown label.
        if (type < 0 || type > 5) {
            return "未知";
        }

        String[] types = new String[]{"-", "PC", "H5", "小程序", "安卓APP", "苹果APP"};
        return types[type];
    }

    public static String getOpTypeName(int type) {

        // 99 is checked before the range test because it lies outside 0 to 10; index 8 maps to an
        // empty string.
        if (type == 99) {
            return "抽检验证";
        }

        if (type < 0 || type > 10) {
            return "未知";
        }

        String[] types = new String[]{"-", "视频学习", "直播学习", "直播回放", "练习", "考试", "音频学习", "档案学习", "", "随机验证", "学习作废"};
        return types[type];
    }


    public static String getFileTypeName(String type) {

        if (EmptyUtil.isEmpty(type)) {
            return "-";
        }

        String name = "录播";
        // Matching ignores case; unknown types and the AUDIO, TXT, PDF and ATLAS cases keep the
        // recorded-lesson default.
        switch (type.toUpperCase()) {
            case "LIVE":
                name = "直播";
                break;
            case "VIDEO":
                name = "录播";
                break;
            case "EXERCISES":
                name = "练习";
                break;
            case "EXAM":
                name = "考试";
                break;
            case "AUDIO":
            case "TXT":
            case "PDF":
            case "ATLAS":
                break;
        }

        return name;
    }

    public static String getPrecent(Long part, Long total) {
        // A null total becomes 0 here and yields "0%".
        total = toLong(total);
        if (total.equals(0L)) {
            return "0%";
        }

        // The percentage is truncated and can exceed 100. For example, 1 of 3 gives "33%", and a
        // null part counts as 0.
        Double percent = toDouble(part) * 100 / toDouble(total);
        return percent.intValue() + "%";
    }

    //脱敏手机号
    public static String getMaskMobile(String mobile) {
        // If the trimmed length is under 8, the input is returned as given, untrimmed; otherwise
        // the first three and last four characters stay, so an 11-character number keeps its
        // length.
        if (EmptyUtil.isEmpty(mobile) || mobile.trim().length() < 8) {
            return mobile;
        }

        mobile = mobile.trim();
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    //脱敏名字
    public static String getMaskName(String str) {
        if (EmptyUtil.isEmpty(str) || str.trim().length() == 1) {
            return str;
        }

        // Any trimmed name longer than one character becomes its first character plus two stars,
        // whatever its length.
        return str.trim().substring(0, 1) + "**";
    }

    //脱敏名称
    public static String getMaskOrgName(String str) {
        if (EmptyUtil.isEmpty(str) || str.trim().length() == 1) {
            return str;
        }

        str = str.trim();

        // Two characters give the first one plus "**"; three or more keep the first and the last
        // two, so "ABCDE" gives "A**DE".
        if (str.length() < 3) {
            return str.substring(0, 1) + "**";
        }

        return str.substring(0, 1) + "**" + str.substring(str.length() - 2);
    }

    //脱敏身份证
    public static String getMaskIdcard(String str) {
        // Input shorter than 11 characters after trimming is returned untouched; otherwise the
        // first six and last four characters remain around four stars, so an 18-character number
        // becomes 14 characters.
        if (EmptyUtil.isEmpty(str) || str.trim().length() < 11) {
            return str;
        }

        str = str.trim();
        return str.substring(0, 6) + "****" + str.substring(str.length() - 4);
    }

    //写文件
    public static void writeFile(String path, String fname, String sBuffer) {
        // path and fname are joined with no separator, so path must end with one. The file is
        // overwritten in UTF-8, and errors are printed, not thrown.
        String fileName = path + fname;
        createDir(fileName);
        OutputStreamWriter outStream = null;
        try {
            outStream = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");
            outStream.write(sBuffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public static void writeBinFile(String path, String fname, String sBuffer) {

        String fileName = path + fname;
        createDir(fileName);
        DataOutputStream dos = null;
        try {
            // Each character becomes its binary digits plus a space, and then each digit or space
            // becomes one int ('0' to 0, '1' to 1, ' ' to -16). So 'A' (65) gives "1000001 " and
            // eight four-byte ints, 32 bytes.
            String tmp = StrToBinstr(sBuffer);
            int[] tmpint = BinstrToIntArray(tmp);
            dos = new DataOutputStream(new FileOutputStream(fileName));
            for (int i = 0; i < tmpint.length; i++) {
                dos.writeInt(tmpint[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    public static String readBinFile(String fname) throws IOException {
        DataInputStream dis = null;
        try {
            // available() is used to detect the end of the file; each int is appended as its
            // decimal digits, which rebuilds the bit string that writeBinFile encoded.
            dis = new DataInputStream(new FileInputStream(fname));
            StringBuilder tmp = new StringBuilder();
            // -16 是空格（' ' - '0'）写入后的值
            while (dis.available() > 0) {
                int i = dis.readInt();
                tmp.append(i == -16 ? " " : i);
            }
            // The rebuilt string ends with a space, and split drops that trailing empty piece, so
            // no extra character is decoded.
            return BinstrToStr(tmp.toString());
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is printed and then rethrown, unlike in the write methods.
            throw e;
        } finally {
            if (dis != null) {
                dis.close();
            }

        }
    }

    //二进制运算
    private static String StrToBinstr(String str) {
        char[] strChar = str.toCharArray();
        String result = "";
        for (int i = 0; i < strChar.length; i++) {
            // toBinaryString adds no leading zeros, so 'A' gives "1000001"; the space after each
            // code is the separator that BinstrToStr splits on.
            result += Integer.toBinaryString(strChar[i]) + " ";
        }
        return result;
    }

    private static String BinstrToStr(String binStr) {
        String[] tempStr = StrToStrArray(binStr);
        char[] tempChar = new char[tempStr.length];
        for (int i = 0; i < tempStr.length; i++) {
            tempChar[i] = BinstrToChar(tempStr[i]);
        }
        return String.valueOf(tempChar);
    }

    private static String[] StrToStrArray(String str) {
        return str.split(" ");
    }

    private static char BinstrToChar(String binStr) {
        int[] temp = BinstrToIntArray(binStr);
        int sum = 0;
        for (int i = 0; i < temp.length; i++) {
            // Bits are weighted from the right: the last digit counts 1, the next 2, and so on, so
            // "1000001" gives 64 + 1 = 65.
            sum += temp[temp.length - 1 - i] << i;
        }
        return (char) sum;
    }

    public static int[] BinstrToIntArray(String binStr) {
        char[] temp = binStr.toCharArray();
        int[] result = new int[temp.length];
        for (int i = 0; i < temp.length; i++) {
            // Subtracting 48 ('0') maps '0' to 0 and '1' to 1; any other character gets its
            // offset, such as -16 for a space.
            result[i] = temp[i] - 48;
        }
        return result;
    }

    public static char BinstrToChar(int[] binStr) {
        int sum = 0;
        for (int i = 0; i < binStr.length; i++) {
            sum += binStr[binStr.length - 1 - i] << i;
        }
        return (char) sum;
    }

    public static void writeLog(String type) {
        // The argument is the log text, and it is written to the "error" log.
        writeLog("error", type);
    }

    public static void writeLog(String typeName, String strLog) {
        // There is one file per type and day under logs in the working directory, opened in append
        // mode; each entry is a timestamp line followed by the text.
        String fileName = getRootPath() + "/logs/" + typeName + "_" + formatDate(new Date(), "yyyyMMdd") + ".log";
        createDir(fileName);
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(fileName, true);
            fileWriter.write(String.format("%s\n%s\n", formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"), strLog));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeLog(String typeName, Exception ex) {
        writeLog(typeName, prinError(ex));
    }

    public static String prinError(Exception ex) {
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stack = ex.getStackTrace();

        for (StackTraceElement ste : stack) {
            // Only the stack frames are kept, one tab-indented line each; the exception's class
            // and message are left out, unlike in expToString.
            sb.append("\t" + ste.toString() + "\n");
        }
        return sb.toString();
    }

    public static void createDir(String destFileName) {
        File file = new File(destFileName);
        File fileParent = file.getParentFile();
        // getParentFile is null for a bare file name, so destFileName needs a directory part or
        // this throws NullPointerException; mkdirs also creates missing parent directories.
        if (!fileParent.exists() && !fileParent.isDirectory()) {
            fileParent.mkdirs();
        }
    }


    public static String formatDate(Date time, String tag) {
        // Null gives "-", where DateToString(Date) gives an empty string.
        if (time == null) {
            return "-";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(tag);
        return formatter.format(time);
    }

    /**
     * 格式化 sitemap 时间格式
     */
    public static String formatSitemapDate(Date date)
    {
        // A null date falls back to the current day.
        if(date==null){
            date=new Date();
        }
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }


    public static String formatNumber(Object num) {
        if (num == null) {
            return "";
        }

        // %,d accepts only integral types such as Integer, Long or BigInteger; any other object, a
        // Double included, throws IllegalFormatConversionException. Grouping follows the default
        // locale, so 1234567 gives "1,234,567" where the separator is a comma.
        return String.format("%,d", num);
    }


    public static String formatNumber(Long num) {
        if (num == null) {
            return "";
        }

        return String.format("%,d", num);
    }

    public static String formatNumber(Integer num) {
        if (num == null) {
            return "";
        }

        return String.format("%,d", num);
    }

    public static String formatNumber(Double num) {
        if (num == null) {
            return "";
        }

        // The value gets two decimals, rounded half up, plus grouping, so 1234.5 gives "1,234.50"
        // where the separator is a comma.
        return String.format("%,.2f", num);
    }

    public static String formatNumber(Double num, int len) {
        if (num == null) {
            return "";
        }

        // len becomes part of the format string, so it must be zero or more; 2 behaves like
        // formatNumber(Double).
        return String.format("%,." + len + "f", num);
    }

    public static String getRootPath() {
        String result = "";
        try {
            // An empty path resolves to the working directory, and writeLog builds its log path on
            // this.
            File file = new File("");
            result = file.getAbsolutePath();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static String getScoreEval(String str) {
        if (EmptyUtil.isEmpty(str)) {
            return "";
        }

        // Non-numeric text becomes 0 and so gets an empty label; 60 up to 70, 70 up to 90, and 90
        // or more get the three grades in rising order.
        Double score = toDouble(str);

        if (score < 60) {
            return "";
        }

        if (score >= 60 && score < 70) {
            return "及格";
        }

        if (score >= 70 && score < 90) {
            return "良好";
        }

        if (score >= 90) {
            return "优秀";
        }

        return "";
    }

    public static String getFileExtName(String fileName) {
        if (EmptyUtil.isEmpty(fileName)) {
            return ".png";
        }

        // The name is split on literal dots and the last piece is taken: "a.b.mp4" gives ".mp4", a
        // name with no dot gives a dot plus the whole name, and "." splits into nothing and gives
        // ".png".
        String[] tmps = fileName.split("\\.");
        if (tmps.length == 0) {
            return ".png";
        }

        return "." + tmps[tmps.length - 1];
    }

    public static <T> T toObject(Object o, Class<T> c) {
        try {
            // The object is serialised to JSON text with fastjson and parsed into c; any exception
            // returns null.
            String tmp = JSONObject.toJSONString(o);

            return JSONObject.parseObject(tmp, c);
        } catch (Exception ex) {
            return null;
        }
    }

    public static Map<String, Object> toMapObject(Object o) {
        try {
            String tmp = JSONObject.toJSONString(o);

            return JSONObject.parseObject(tmp, HashMap.class);
        } catch (Exception ex) {
            return null;
        }
    }

    public static Map<String, String> toMapString(Object o) {
        try {
            String tmp = JSONObject.toJSONString(o);

            Map<String, Object> map = JSONObject.parseObject(tmp, HashMap.class);

            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Each key and value is turned into text by toString, so null values become empty
                // strings.
                values.put(toString(entry.getKey()), toString(entry.getValue()));
            }

            return values;
        } catch (Exception ex) {
            return null;
        }
    }

    public static String getHeadimg(String headimg) {
        if (!EmptyUtil.isEmpty(headimg)) {
            return headimg;
        }
        return "/static/sns/image/moren.png";
    }

//    产生一个长度为length的随机字符串(大小字母,数字)

    public static String randomString(int length) {

        StringBuilder sb = new StringBuilder();
        // Lengths below 1 are raised to 1, and each character is drawn from the 62 letters and
        // digits.
        if (length < 1) {
            length = 1;
        }

        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < length; i++) {
            sb.append(str.charAt(ThreadLocalRandom.current().nextInt(str.length())));
        }
        return sb.toString();
    }

    public static String removeHtml(String str) {
        if (EmptyUtil.isEmpty(str)) {
            return "";
        }

        // There are three passes in order: named entities of 1 to 10 letters, then tags, then any
        // leftover '(', '/', '>', ')' or '<'. For example, "<b>a&nbsp;(b)</b>" gives "a(b)" after
        // two passes and "ab" after the third.
        return str.replaceAll("\\&[a-zA-Z]{1,10};", "").replaceAll("<[^>]*>", "").replaceAll("[(/>)<]", "");
    }


    public static String toHtml(String str) {
        if (EmptyUtil.isEmpty(str)) {
            return "";
        }

        // CRLF is replaced first so that it yields one break instead of two.
        return str.replaceAll("\r\n", "<br />").replaceAll("\n", "<br />").replaceAll("\r", "<br />");
    }


    public static String toOneRow(String str) {
        // The replacements run in the same order as in toHtml; a null str throws
        // NullPointerException because nothing checks for it.
        return str.replaceAll("\r\n", " ").replaceAll("\n", " ").replaceAll("\r", " ");
    }

    public static String getAgeName(Date time) {

        if (time == null) {
            return "-";
        }

        // Checks run from the newest bucket down, so the first threshold met decides; years before
        // 1960 get the elder label.
        int year = toInt(DateToString(time, "yyyy"));

        if (year >= 2000) {
            return "00后";
        }

        if (year >= 1995) {
            return "95后";
        }

        if (year >= 1990) {
            return "90后";
        }

        if (year >= 1980) {
            return "80后";
        }

        if (year >= 1970) {
            return "70后";
        }

        if (year >= 1960) {
            return "60后";
        }

        return "年长者";
    }

    public static List<Long> toListLong(String str) {
        List<Long> list = new ArrayList<>();
        List<String> strLi = toListString(str, ",");
        for (String s : strLi) {
            // Each piece goes through toLong(String), so empty or spaced pieces give 0: "1,,3"
            // gives [1, 0, 3] and "1, 2" gives [1, 0].
            list.add(toLong(s));
        }
        return list;
    }

    public static List<Integer> toListInteger(String str) {
        List<Integer> list = new ArrayList<>();
        List<String> strLi = toListString(str, ",");
        for (String s : strLi) {
            list.add(toInt(s));
        }
        return list;
    }

    public static List<String> toListString(String str) {
        return toListString(str, ",");
    }

    public static List<String> toListString(String str, String tag) {
        List<String> list = new ArrayList<>();

        if (EmptyUtil.isEmpty(str)) {
            return list;
        }

        // tag is a regular expression, trailing empty pieces are dropped, and the list is
        // fixed-size (from Arrays.asList), unlike the mutable empty list above; "1,2," gives ["1",
        // "2"].
        return Arrays.asList(str.split(tag));
    }

    public static String ListLongToString(List<Long> li, String tag) {
        if (li == null || li.size() == 0) {
            return "";
        }

        String result = "";

        for (Long l : li) {
            // result starts as the literal "", so only the first element skips the separator: [1,
            // 2, 3] with "," gives "1,2,3". A null element throws NullPointerException.
            if (result != "") {
                result += tag;
            }
            result += l.toString();
        }
        return result;
    }

    public static String ListToString(List<Integer> li, String tag) {
        if (li == null || li.size() == 0) {
            return "";
        }

        String result = "";

        for (Integer l : li) {
            if (result != "") {
                result += tag;
            }
            result += l.toString();
        }
        return result;
    }

    public static String expToString(Exception exception) {
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        // Unlike prinError, this keeps the full printStackTrace output, including the class, the
        // message and any causes.
        exception.printStackTrace(pw);
        return writer.toString();
    }

    public static String getLocalIp() {
        try {
            // An empty string comes back if the local host cannot be resolved.
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception ex) {
            return "";
        }
    }
}

/*
 * Pins the behaviour of the DTUtils helper class with JUnit 4, one test per group of helpers: time
 * tags and timestamps, date text, lenient number conversion, calendar positions, durations,
 * code-to-label lookups, masking, file and log output, number formatting, JSON mapping and text
 * cleanup. Most dates are built through the same DTUtils parser these tests check, so a change to
 * its default pattern breaks many tests at once. Files go under a per-test temporary folder,
 * except the logs, which DTUtils writes below the working directory and the test deletes itself.
 */
package com.zenbevan.youge.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.*;

public class DTUtilsTest {

    static {
        // Set before any test runs so that number formatting uses a comma for grouping and a dot
        // for decimals, as the expected strings assume.
        Locale.setDefault(Locale.US);
    }

    /**
     * JUnit creates a fresh folder before each test and removes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Public fields with no accessors, used as the target and source of the JSON map conversions.
     */
    public static class Person {
        public String name;
        public int age;
    }

    /**
     * Parses with the default "yyyy-MM-dd HH:mm:ss" pattern that dateText confirms.
     */
    private static Date at(String text) {
        return DTUtils.toDate(text);
    }

    private static Exception makeException() {
        return new IllegalStateException("boom");
    }

    @Test
    public void timeTags() {
        Date d = at("2026-12-16 17:05:09");
        // The tag is the date as digits at hour precision: 2026, 12, 16, 17 give 2026121617.
        assertEquals(Long.valueOf(2026121617L), DTUtils.getSynTag(d));
        assertEquals(Long.valueOf(20261216L), DTUtils.getDateTag(d));
        assertEquals(Long.valueOf(20261216170509L), DTUtils.getTimeTag(d));
        assertEquals(Long.valueOf(202612L), DTUtils.getTimeTag(d, "yyyyMM"));
        assertEquals(DTUtils.getDateTag(new Date()), DTUtils.getDateTag());
        // Only the length is checked because the value moves with the clock: yyyyMMddHHmmss is 14
        // digits.
        assertEquals(14, DTUtils.getTimeTag().toString().length());
    }

    @Test
    public void timestamps() {
        // A 10-digit value is read as seconds and scaled by 1000, while a 13-digit value is
        // already milliseconds.
        assertEquals(new Date(1600000000000L), DTUtils.LongToTime(1600000000L));
        assertEquals(new Date(1600000000123L), DTUtils.LongToTime(1600000000123L));
        assertEquals(new Date(0L), DTUtils.LongToTime(null));
        // Converting back drops the milliseconds: 1600000000999 ms gives 1600000000 s, not a
        // rounded value.
        assertEquals(Long.valueOf(1600000000L), DTUtils.TimeToStamp(new Date(1600000000999L)));
    }

    @Test
    public void dateText() {
        Date d = at("2026-03-05 08:30:00");
        assertEquals("2026-03-05 08:30:00", DTUtils.DateToString(d));
        // A null date gives an empty string here but "-" from formatDate, so callers see different
        // placeholders.
        assertEquals("", DTUtils.DateToString(null));
        assertEquals("05/03/2026", DTUtils.DateToString(d, "dd/MM/yyyy"));
        // Parsing with a custom pattern must give back the same instant that was formatted.
        assertEquals(d, DTUtils.toDate("05/03/2026 08:30", "dd/MM/yyyy HH:mm"));
        assertNull(DTUtils.toDate(""));
        assertNull(DTUtils.toDate(null));
        // Text that does not match the pattern yields null rather than an exception.
        assertNull(DTUtils.toDate("not a date", "yyyy-MM-dd"));
        assertEquals("-", DTUtils.formatDate(null, "yyyy"));
        assertEquals("2026-03-05", DTUtils.formatSitemapDate(d));
        // A null date falls back to today.
        assertEquals(DTUtils.formatDate(new Date(), "yyyy-MM-dd"), DTUtils.formatSitemapDate(null));
    }

    @Test
    public void valueConversion() {
        assertEquals("", DTUtils.toString(null));
        // Decimal text is accepted and cut toward zero: 12.9 gives 12 and -3.7 gives -3.
        assertEquals(Long.valueOf(12L), DTUtils.toLong("12.9"));
        assertEquals(Long.valueOf(0L), DTUtils.toLong(" "));
        assertEquals(Long.valueOf(-3L), DTUtils.toLong((Object) "-3.7"));
        assertEquals(Long.valueOf(5L), DTUtils.toLong((String) null, 5L));
        assertEquals(Long.valueOf(5L), DTUtils.toLong((Object) null, 5L));
        // The default applies only to null; unparsable text still gives 0.
        assertEquals(Long.valueOf(0L), DTUtils.toLong((Object) "abc", 5L));
        // Out-of-range text is clamped: 3000000000 exceeds int and yields Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, DTUtils.toInt("3000000000"));
        assertEquals(0, DTUtils.toInt(""));
        assertEquals(Integer.valueOf(7), DTUtils.toInt((String) null, 7));
        assertEquals(7, DTUtils.toInt((Object) null, 7));
        assertEquals(Double.valueOf(2.0), DTUtils.toDouble("abc", 2.0));
        assertEquals(Double.valueOf(2.0), DTUtils.toDouble((String) null, 2.0));
        assertEquals(Double.valueOf(1.5), DTUtils.toDouble("1.5", 2.0));
        assertEquals(Double.valueOf(3.0), DTUtils.toDouble((Object) "x", 3.0));
        // Exponent notation is not accepted and falls to 0.0.
        assertEquals(Double.valueOf(0.0), DTUtils.toDouble("1e5"));
        // A zero input is replaced by 1.0.
        assertEquals(Double.valueOf(1.0), DTUtils.toDoubleNozero(0));
        assertEquals(Double.valueOf(2.5), DTUtils.toDoubleNozero("2.5"));
        // toIntDown floors (-2.5 gives -3) while toInt cuts toward zero (-2.5 gives -2).
        assertEquals(-3, DTUtils.toIntDown(-2.5));
        assertEquals(-2, DTUtils.toInt((Object) (-2.5)));
        assertTrue(DTUtils.isNumeric("-1.5"));
        assertFalse(DTUtils.isNumeric("1,5"));
    }

    @Test
    public void moneyToCents() {
        assertEquals(Long.valueOf(1250L), DTUtils.toFee(12.5));
        // 0.29 * 100 in double arithmetic is 28.999999999999996, so a plain truncation would give
        // 28; 29 is expected.
        assertEquals(Long.valueOf(29L), DTUtils.toFee(0.29));
        assertEquals(Long.valueOf(0L), DTUtils.toFee(null));
    }

    @Test
    public void calendarPosition() {
        // Weekdays are numbered Monday 1 to Sunday 7: 2026-12-13 is a Sunday and the next day a
        // Monday.
        assertEquals(Integer.valueOf(7), DTUtils.getWeekIndex(at("2026-12-13 10:00:00")));
        assertEquals(Integer.valueOf(1), DTUtils.getWeekIndex(at("2026-12-14 10:00:00")));
        // Year times 100 plus the week number: the week holding 2026-03-10 starts Monday
        // 2026-03-09, 70 days after week 1 began, so week 11.
        assertEquals(Integer.valueOf(202611), DTUtils.getWeek(at("2026-03-10 10:00:00")));
        // The week year is used, not the calendar year: 2025-12-29 is the Monday of week 1 of
        // 2026.
        assertEquals(Integer.valueOf(202601), DTUtils.getWeek(at("2025-12-29 10:00:00")));
        // Year times 100 plus the day of the year: 1 February is day 32.
        assertEquals(Integer.valueOf(202632), DTUtils.getDay(at("2026-02-01 10:00:00")));
        // The hour is truncated, not rounded: 08:59 gives 8.
        assertEquals(Integer.valueOf(8), DTUtils.getHourTag(at("2026-02-01 08:59:00")));
    }

    @Test
    public void periodStarts() {
        Date now = new Date();
        Calendar day = Calendar.getInstance();
        day.setTime(DTUtils.getDayFirst());
        assertEquals("00:00:00.000", DTUtils.formatDate(day.getTime(), "HH:mm:ss.SSS"));
        assertFalse(day.getTime().after(now));
        // Tomorrow is today's midnight plus one calendar day.
        day.add(Calendar.DATE, 1);
        assertEquals(day.getTime(), DTUtils.getTomorrow());

        Date week = DTUtils.getWeekFirst();
        // The week starts on Monday at midnight, no later than now and less than seven days before
        // it.
        assertEquals(Integer.valueOf(1), DTUtils.getWeekIndex(week));
        assertEquals("00:00:00.000", DTUtils.formatDate(week, "HH:mm:ss.SSS"));
        assertFalse(week.after(now));
        assertTrue(now.getTime() - week.getTime() < 7 * 24 * 3600 * 1000L);

        // Only day and time are checked so the month itself can vary with the clock.
        assertEquals("01 00:00:00.000", DTUtils.formatDate(DTUtils.getMonthFirst(), "dd HH:mm:ss.SSS"));
    }

    @Test
    public void durations() {
        // Whole days are truncated: 90000 s is 1.04 days, giving 1.
        assertEquals(Integer.valueOf(1), DTUtils.SecondToDays(90000L));
        Date a = at("2026-01-01 00:00:00");
        Date b = at("2026-01-03 01:01:30");
        // The default unit is seconds: two days, one hour, one minute and thirty seconds make
        // 172800 + 3600 + 60 + 30 = 176490.
        assertEquals(Long.valueOf(176490L), DTUtils.getDateDiff(a, b));
        // Other units truncate: 176490 / 60 = 2941.5 gives 2941 and 176490 / 3600 = 49.03 gives
        // 49.
        assertEquals(Long.valueOf(2941L), DTUtils.getDateDiff(a, b, "mm"));
        assertEquals(Long.valueOf(49L), DTUtils.getDateDiff(a, b, "hh"));
        // Swapping the arguments gives a negative difference.
        assertEquals(Long.valueOf(-2L), DTUtils.getDateDiff(b, a, "dd"));
        // An unrecognised unit such as "yy" yields 0, as does a null date.
        assertEquals(Long.valueOf(0L), DTUtils.getDateDiff(a, b, "yy"));
        assertEquals(Long.valueOf(0L), DTUtils.getDateDiff(null, b));
        // Lessons are counted in whole units of 2700 s: 5400 s gives 2, one second less gives 1.
        assertEquals(2, DTUtils.getLessons(5400L));
        assertEquals(1, DTUtils.getLessons(5399L));
        assertEquals(0, DTUtils.getLessons(null));
    }

    @Test
    public void mathQuestion() {
        // Runs 200 times because the questions are random, alternating the default range with a
        // range of 10.
        for (int i = 0; i < 200; i++) {
            Map<String, String> kv = i % 2 == 0 ? DTUtils.getMathCode() : DTUtils.getMathCode(10);
            // The question has five space-separated tokens with "?" in the answer slot; filling in
            // the result gives operand, operator, operand, sign, answer.
            String[] p = kv.get("question").replace("?", kv.get("result")).split(" ");
            int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[2]), c = Integer.parseInt(p[4]);
            assertEquals(kv.get("question"), c, p[1].equals("+") ? a + b : a - b);
            // Operands and answers are never negative, and operands stay below 100 by default or
            // below the given bound.
            assertTrue(a >= 0 && b >= 0 && c >= 0 && Math.max(a, b) < (i % 2 == 0 ? 100 : 10));
        }
    }

    @Test
    public void codeNames() {
        assertEquals("PC", DTUtils.getPlatTypeName(1));
        // Codes outside the known set fall back to the unknown label.
        assertEquals("未知", DTUtils.getPlatTypeName(6));
        assertEquals("考试", DTUtils.getOpTypeName(5));
        assertEquals("抽检验证", DTUtils.getOpTypeName(99));
        assertEquals("未知", DTUtils.getOpTypeName(-1));
        assertEquals("直播", DTUtils.getFileTypeName("live"));
        // Any file type other than live, matched regardless of case, gets the recorded label; null
        // or blank gives "-".
        assertEquals("录播", DTUtils.getFileTypeName("PDF"));
        assertEquals("-", DTUtils.getFileTypeName(null));
        assertEquals("-", DTUtils.getFileTypeName("  "));
    }

    @Test
    public void scoreGrade() {
        // 90 is the top band and 89.5 falls into the next, so the boundary is inclusive at 90; 60
        // is the lowest passing band and anything below or blank gives an empty string.
        assertEquals("优秀", DTUtils.getScoreEval("90"));
        assertEquals("良好", DTUtils.getScoreEval("89.5"));
        assertEquals("及格", DTUtils.getScoreEval("60"));
        assertEquals("", DTUtils.getScoreEval("59"));
        assertEquals("", DTUtils.getScoreEval(" "));
    }

    @Test
    public void ageGroup() {
        // Bands follow the birth year: 2000-01-01 and the day before fall into different bands.
        assertEquals("00后", DTUtils.getAgeName(at("2000-01-01 00:00:00")));
        assertEquals("95后", DTUtils.getAgeName(at("1999-12-31 00:00:00")));
        assertEquals("80后", DTUtils.getAgeName(at("1985-06-01 00:00:00")));
        assertEquals("年长者", DTUtils.getAgeName(at("1959-06-01 00:00:00")));
        assertEquals("-", DTUtils.getAgeName(null));
    }

    @Test
    public void percentText() {
        // Percentages are truncated: 1/3 gives 33%; 29/100 must still give 29% despite double
        // rounding; a null total gives 0%.
        assertEquals("33%", DTUtils.getPrecent(1L, 3L));
        assertEquals("29%", DTUtils.getPrecent(29L, 100L));
        assertEquals("150%", DTUtils.getPrecent(3L, 2L));
        assertEquals("0%", DTUtils.getPrecent(5L, null));
    }

    @Test
    public void masking() {
        // The number is trimmed first, then the first 3 and last 4 digits kept; text too short to
        // mask comes back unchanged.
        assertEquals("123****8901", DTUtils.getMaskMobile(" 12345678901 "));
        assertEquals("1234", DTUtils.getMaskMobile("1234"));
        assertNull(DTUtils.getMaskMobile(null));
        // The first character is kept and each remaining character becomes a star; blank text is
        // returned as is.
        assertEquals("张**", DTUtils.getMaskName("张三丰"));
        assertEquals("   ", DTUtils.getMaskName("   "));
        // The first and last two characters are kept; a two-character name still gets two stars
        // after its first character.
        assertEquals("a**ef", DTUtils.getMaskOrgName("abcdef"));
        assertEquals("a**", DTUtils.getMaskOrgName("ab"));
        assertEquals(" ", DTUtils.getMaskOrgName(" "));
        // An 18-character number keeps the first 6 and last 4 around four stars; a 10-character
        // value is not masked.
        assertEquals("110101****1234", DTUtils.getMaskIdcard("110101199001011234"));
        assertEquals("1234567890", DTUtils.getMaskIdcard("1234567890"));
    }

    @Test
    public void textFile() throws Exception {
        String dir = tmp.getRoot() + "/a/b/";
        // Missing parent directories a/b are created before writing, and the text is stored as
        // UTF-8.
        DTUtils.writeFile(dir, "t.txt", "你好\nworld");
        assertEquals("你好\nworld", new String(Files.readAllBytes(new File(dir, "t.txt").toPath()), StandardCharsets.UTF_8));
        // Given a file path, only its parent directories are created.
        DTUtils.createDir(tmp.getRoot() + "/c/d/x.txt");
        assertTrue(new File(tmp.getRoot(), "c/d").isDirectory());
    }

    @Test
    public void binaryDigitFile() throws Exception {
        String dir = tmp.getRoot() + "/bin/";
        DTUtils.writeBinFile(dir, "a.bin", "A");
        // One character is stored as 32 bytes, so the file holds digit characters rather than raw
        // bytes.
        assertEquals(32, new File(dir, "a.bin").length());
        DTUtils.writeBinFile(dir, "b.bin", "Hi 你好!");
        assertEquals("Hi 你好!", DTUtils.readBinFile(dir + "b.bin"));
        // Each character is converted as its code minus '0': a space (32) gives 32 - 48 = -16.
        assertArrayEquals(new int[]{1, 0, -16}, DTUtils.BinstrToIntArray("10 "));
        // The digits 1000001 read as binary are 65, the code of 'A'.
        assertEquals('A', DTUtils.BinstrToChar(new int[]{1, 0, 0, 0, 0, 0, 1}));
    }

    @Test
    public void logsAndErrorText() throws Exception {
        String day = DTUtils.formatDate(new Date(), "yyyyMMdd");
        // Logs go to logs/<type>_<yyyyMMdd>.log under the working directory, and the one-argument
        // form writes to the error log.
        File typed = new File(DTUtils.getRootPath() + "/logs/dtutilstest_" + day + ".log");
        File error = new File(DTUtils.getRootPath() + "/logs/error_" + day + ".log");
        Exception ex = makeException();
        try {
            DTUtils.writeLog("dtutilstest", "first line");
            DTUtils.writeLog("dtutilstest", ex);
            DTUtils.writeLog("plain error text");
            String text = new String(Files.readAllBytes(typed.toPath()), StandardCharsets.UTF_8);
            // An exception is written as its stack trace, with each frame on a tab-indented line.
            assertTrue(text.contains("first line\n") && text.contains("\tcom.zenbevan.youge.utils.DTUtilsTest.makeException("));
            assertTrue(new String(Files.readAllBytes(error.toPath()), StandardCharsets.UTF_8).contains("plain error text"));
        } finally {
            typed.delete();
            error.delete();
        }
        // prinError leaves out the exception message, while expToString starts like a printed
        // stack trace with class and message.
        assertFalse(DTUtils.prinError(ex).contains("boom"));
        String trace = DTUtils.expToString(ex);
        assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
        assertTrue(trace.contains("makeException"));
    }

    @Test
    public void numberFormatting() {
        assertEquals("1,234,567", DTUtils.formatNumber((Object) 1234567));
        assertEquals("1,234,567", DTUtils.formatNumber(1234567L));
        assertEquals("-12", DTUtils.formatNumber(Integer.valueOf(-12)));
        // Doubles get grouping and two decimals; the precision argument rounds, so 3.14159 to 3
        // places gives 3.142.
        assertEquals("1,234.50", DTUtils.formatNumber(1234.5));
        assertEquals("3.142", DTUtils.formatNumber(3.14159, 3));
        assertEquals("", DTUtils.formatNumber((Long) null));
    }

    @Test
    public void whereItRuns() {
        assertEquals(new File(System.getProperty("user.dir")).getAbsolutePath(), DTUtils.getRootPath());
        // Only loosely checked, since the address depends on the host; the pattern also accepts an
        // empty string.
        assertTrue(DTUtils.getLocalIp().matches("[0-9a-fA-F.:%\\w]*"));
    }

    @Test
    public void fileExtension() {
        // The text after the last dot is taken, so a.tar.gz gives .gz; a name without a dot
        // becomes the whole extension.
        assertEquals(".gz", DTUtils.getFileExtName("a.tar.gz"));
        assertEquals(".readme", DTUtils.getFileExtName("readme"));
        // A name made only of dots, or null, falls back to .png.
        assertEquals(".png", DTUtils.getFileExtName("..."));
        assertEquals(".png", DTUtils.getFileExtName(null));
    }

    @Test
    public void jsonConversion() {
        // Fields missing from the map keep their defaults, so age stays 0 until set below.
        Person p = DTUtils.toObject(Collections.singletonMap("name", "李四"), Person.class);
        assertEquals("李四", p.name);
        p.age = 9;
        Map<String, Object> m = DTUtils.toMapObject(p);
        // toMapObject keeps the int type while toMapString renders it as text.
        assertEquals(9, m.get("age"));
        assertEquals("9", DTUtils.toMapString(p).get("age"));
        // A failed conversion yields null instead of an exception.
        assertNull(DTUtils.toObject("abc", Integer.class));
        assertNull(DTUtils.toMapString(null));
    }

    @Test
    public void headImage() {
        assertEquals("/a.png", DTUtils.getHeadimg("/a.png"));
        assertEquals("/static/sns/image/moren.png", DTUtils.getHeadimg(" "));
        assertEquals("/static/sns/image/moren.png", DTUtils.getHeadimg(null));
    }

    @Test
    public void randomText() {
        assertTrue(DTUtils.randomString(12).matches("[A-Za-z0-9]{12}"));
        // A length of 0 still produces one character.
        assertEquals(1, DTUtils.randomString(0).length());
    }

    @Test
    public void htmlAndText() {
        // Tags and &nbsp; are removed outright, without leaving a space.
        assertEquals("ab", DTUtils.removeHtml("<p>a&nbsp;b</p>"));
        // Slashes and parentheses are stripped while ordinary spaces stay.
        assertEquals("ab c", DTUtils.removeHtml("a/b (c)"));
        assertEquals("", DTUtils.removeHtml(null));
        // Both CRLF and LF become a single <br /> tag.
        assertEquals("a<br />b<br />c", DTUtils.toHtml("a\r\nb\nc"));
        assertEquals("", DTUtils.toHtml(" "));
        // CRLF and a lone CR each become one space.
        assertEquals("a b c", DTUtils.toOneRow("a\r\nb\rc"));
    }

    @Test
    public void listsAndCommaText() {
        // An empty item between commas becomes 0 rather than being skipped.
        assertEquals(Arrays.asList(1L, 0L, 2L), DTUtils.toListLong("1,,2"));
        assertEquals(Arrays.asList(3, 4), DTUtils.toListInteger("3,4"));
        // The separator is a regular expression, so the pipe must be escaped.
        assertEquals(Arrays.asList("a", "b"), DTUtils.toListString("a|b", "\\|"));
        assertTrue(DTUtils.toListString(" ").isEmpty());
        assertEquals("1-2", DTUtils.ListLongToString(Arrays.asList(1L, 2L), "-"));
        assertEquals("", DTUtils.ListLongToString(null, "-"));
        assertEquals("3,4", DTUtils.ListToString(Arrays.asList(3, 4), ","));
    }
}

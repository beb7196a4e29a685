/*
 * Calls a selection of DTUtils helpers the way a caller would and prints each labelled result to
 * standard output; nothing is asserted, so it only shows typical inputs and outputs.
 */
package com.zenbevan.youge.utils;

import java.util.Date;

//示例：像调用方一样使用 DTUtils（不打进 jar）
public class Example {

    public static void main(String[] args) {
        Date birthday = DTUtils.toDate("2000-05-20 08:00:00");
        System.out.println("时间标签: " + DTUtils.getTimeTag(new Date()));
        // The 10-digit value is taken as seconds rather than milliseconds.
        System.out.println("时间戳转时间: " + DTUtils.DateToString(DTUtils.LongToTime(1600000000L)));
        System.out.println("明天: " + DTUtils.DateToString(DTUtils.getTomorrow()));
        System.out.println("本周一: " + DTUtils.DateToString(DTUtils.getWeekFirst()));
        System.out.println("年龄段: " + DTUtils.getAgeName(birthday));
        System.out.println("金额(分): " + DTUtils.toFee(12.5));
        System.out.println("手机号: " + DTUtils.getMaskMobile("13812345678"));
        System.out.println("身份证: " + DTUtils.getMaskIdcard("110101199001011234"));
        System.out.println("成绩: " + DTUtils.getScoreEval("92"));
        // The question is random, so the output differs on each run.
        System.out.println("口算: " + DTUtils.getMathCode(20));
        System.out.println("学时: " + DTUtils.getLessons(5400L));
        System.out.println("数字: " + DTUtils.formatNumber(1234567L));
        // A fresh random question map is converted to a map of strings before printing.
        System.out.println("JSON: " + DTUtils.toMapString(DTUtils.getMathCode(10)));
        System.out.println("列表: " + DTUtils.toListLong("1,2,3"));
    }
}

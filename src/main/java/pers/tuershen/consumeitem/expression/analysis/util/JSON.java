/*
 * Text helper whose replace swaps every '&' in a string for '§', so "&aHi" becomes "§aHi".
 */
package pers.tuershen.consumeitem.expression.analysis.util;

import java.util.Hashtable;

/**
 * JSON解析类
 */
public class JSON {
    /**
     * 解析键值
     */
    //TODO 未完成
    public <T> T parserMap(String text){
        Hashtable<String,String> hashMap = new Hashtable<>();
        char[] era = text.toCharArray();
        return null;
    }
    /**
     * 替换颜色字符
     */
    public static String replace(String text){
        // Each '&' is replaced on its own, including a trailing one.
        return text.replace('&','§');
    }
}

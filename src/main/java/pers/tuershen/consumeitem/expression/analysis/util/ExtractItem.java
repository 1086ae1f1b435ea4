package pers.tuershen.consumeitem.expression.analysis.util;

/**
 * 提取物品
 */
public class ExtractItem {
}

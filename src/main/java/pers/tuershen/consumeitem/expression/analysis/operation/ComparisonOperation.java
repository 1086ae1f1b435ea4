/*
 * Static comparison and logical operators, each tagged with a Chinese name and an operator symbol.
 * Numeric comparisons all funnel into SIZE_COMPARE, which picks the primitive type from the
 * runtime class of the left operand and converts both operands to it. EQUALS and NOT_EQUALS_TO
 * take the numeric path only when the left value is a Number and otherwise fall back to equals().
 * getArithmeticType maps the same Chinese names to JavaScript operator text.
 */
package pers.tuershen.consumeitem.expression.analysis.operation;

import pers.tuershen.consumeitem.expression.annotation.OperationAnnotation;

/**
 * @Package_name: ComparisonOperation
 * @Description: 比较运算
 **/
public class ComparisonOperation {

    /**
     * 运算
     *
     * @param left  左表达式
     * @param right 右表达式
     * @param type  运算类型
     * @return boolean
     */
    public static final <TYPE extends Number> boolean SIZE_COMPARE(TYPE left, TYPE right, String type) {

        // The left operand alone decides the type. Example: Integer 3 against Double 3.7 with "="
        // compares intValue 3 with 3 and returns true.
        if (left instanceof Integer) {
            // A type string other than ">", "<" or "=" reaches the last branch and is treated as
            // not-equal.
            return type.equalsIgnoreCase(">") ? left.intValue() > right.intValue() : type.equalsIgnoreCase("<") ? left.intValue() < right.intValue() :
                    type.equalsIgnoreCase("=") ? left.intValue() == right.intValue() : left.intValue() != right.intValue();
        } else if (left instanceof Double) {
            return type.equalsIgnoreCase(">") ? left.doubleValue() > right.doubleValue() : type.equalsIgnoreCase("<") ? left.doubleValue() < right.doubleValue() :
                    type.equalsIgnoreCase("=") ? left.doubleValue() == right.doubleValue() : left.doubleValue() != right.doubleValue();
        } else if (left instanceof Float) {
            return type.equalsIgnoreCase(">") ? left.floatValue() > right.floatValue() : type.equalsIgnoreCase("<") ? left.floatValue() < right.floatValue() :
                    type.equalsIgnoreCase("=") ? left.floatValue() == right.floatValue() : left.floatValue() != right.floatValue();
        } else if (left instanceof Short) {
            return type.equalsIgnoreCase(">") ? left.shortValue() > right.shortValue() : type.equalsIgnoreCase("<") ? left.shortValue() < right.shortValue() :
                    type.equalsIgnoreCase("=") ? left.shortValue() == right.shortValue() : left.shortValue() != right.shortValue();
        } else if (left instanceof Long) {
            return type.equalsIgnoreCase(">") ? left.longValue() > right.longValue() : type.equalsIgnoreCase("<") ? left.longValue() < right.longValue() :
                    type.equalsIgnoreCase("=") ? left.longValue() == right.longValue() : left.longValue() != right.longValue();
        } else {
            // Byte, and any Number class not matched above, is compared by byteValue().
            return type.equalsIgnoreCase(">") ? left.byteValue() > right.byteValue() : type.equalsIgnoreCase("<") ? left.byteValue() < right.byteValue() :
                    type.equalsIgnoreCase("=") ? left.byteValue() == right.byteValue() : left.byteValue() != right.byteValue();
        }
    }

    /**
     * 等于表达式
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return boolean
     */
    @OperationAnnotation(operation = "等于", type = "=")
    public static final <T> boolean EQUALS(T left, T right) {
        // The numeric path makes Integer 5 equal Long 5, which equals() alone would report as
        // unequal because the classes differ.
        if (left instanceof Number){
            Number leftNumber = (Number) left;
            Number rightNumber = (Number) right;
            return SIZE_COMPARE(leftNumber, rightNumber, "=");
        }else{
            return left.equals(right);
        }
    }

    /**
     * 不等于表达式
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return boolean
     */
    @OperationAnnotation(operation = "不等于", type = "!=")
    public static final <T> boolean NOT_EQUALS_TO(T left, T right) {
        if (left instanceof Number){
            Number leftNumber = (Number) left;
            Number rightNumber = (Number) right;
            return SIZE_COMPARE(leftNumber, rightNumber, "!=");
        }else{
            // Non-numbers compare with equals(), so two strings match only when their text is
            // identical, case included.
            return !left.equals(right);
        }
    }

    /**
     * 小于表达式
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return boolean
     */
    @OperationAnnotation(operation = "小于", type = "<")
    public static final <T extends Number> boolean LESS_THAN(T left, T right) {
        return SIZE_COMPARE(left, right, "<");
    }

    /**
     * 大于表达式
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return boolean
     */
    @OperationAnnotation(operation = "大于", type = ">")
    public static final <T extends Number> boolean GREATER_THAN(T left, T right) {
        return SIZE_COMPARE(left, right, ">");
    }

    /**
     * 或者表达式,左表达式和右表达式判断都是false才会返回false
     *
     * @param left  左布尔值
     * @param right 右布尔值
     * @return boolean
     */
    @OperationAnnotation(operation = "或者", type = "||")
    public static final boolean OR(boolean left, boolean right) {
        // Both arguments are already evaluated before the call, so the non-short-circuit | gives
        // the same result as ||.
        return left | right;
    }

    /**
     * 并且表达式 左表达式和右表达式判断都是true才会返回true
     *
     * @param left  左布尔值
     * @param right 右布尔值
     * @return boolean
     */
    @OperationAnnotation(operation = "并且", type = "&&")
    public static final boolean AND(boolean left, boolean right) {
        // As with OR, & is applied to values that are already computed, so it returns what &&
        // would.
        return left & right;
    }

    /**
     * 获取JavaScript标准中的标准格式
     *
     * @return {@link String}
     */
    public static String getArithmeticType(String type) {
        // The keys are the annotation operation names. "等于" maps to "==", the JavaScript equality
        // operator, not to the annotation's "=". A name not listed here returns null.
        switch (type) {
            case "大于":
                return ">";
            case "小于":
                return "<";
            case "等于":
                return "==";
            case "不等于":
                return "!=";
        }
        return null;
    }
}

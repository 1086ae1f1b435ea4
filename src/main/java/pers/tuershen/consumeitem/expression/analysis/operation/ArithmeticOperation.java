package pers.tuershen.consumeitem.expression.analysis.operation;

import pers.tuershen.consumeitem.expression.annotation.ArithmeticAnnotation;

/**
 * @Package_name: ArithmeticOperation
 * @Description: 算数运算
 **/
public class ArithmeticOperation {

    /**
     * 具体运算
     *
     * @param left    左表达式
     * @param right   右表达式
     * @param type    运算类型
     * @param <T>     数字类型
     * @return 返回运算结果
     */
    public <T extends Number> Number arithmetic(T left, T right, String type) {

        // Only left's type picks the branch; right is converted to the same primitive, so Integer
        // 7 + Double 2.5 gives 9 because 2.5 becomes 2. Any type other than "+", "-" or "*"
        // divides. Integer division by zero throws ArithmeticException, while double division by
        // zero gives Infinity or NaN. Int results wrap on overflow.
        if (left instanceof Integer){
            return type.equalsIgnoreCase("+") ? left.intValue() + right.intValue() : type.equalsIgnoreCase("-") ? left.intValue() - right.intValue() :
                    type.equalsIgnoreCase("*") ? left.intValue() * right.intValue() : left.intValue() / right.intValue();
        }else if (left instanceof Double){
            return type.equalsIgnoreCase("+") ? left.doubleValue() + right.doubleValue() : type.equalsIgnoreCase("-") ? left.doubleValue() - right.doubleValue() :
                    type.equalsIgnoreCase("*") ? left.doubleValue() * right.doubleValue() : left.doubleValue() / right.doubleValue();
        }else if (left instanceof Float){
            return type.equalsIgnoreCase("+") ? left.floatValue() + right.floatValue() : type.equalsIgnoreCase("-") ? left.floatValue() - right.floatValue() :
                    type.equalsIgnoreCase("*") ? left.floatValue() * right.floatValue() : left.floatValue() / right.floatValue();
        }else if (left instanceof Short){
            // Short and byte values are promoted to int, so the result is an Integer: 30000 +
            // 30000 gives 60000, not a wrapped short.
            return type.equalsIgnoreCase("+") ? left.shortValue() + right.shortValue() : type.equalsIgnoreCase("-") ? left.shortValue() - right.shortValue() :
                    type.equalsIgnoreCase("*") ? left.shortValue() * right.shortValue() : left.shortValue() / right.shortValue();
        }else if (left instanceof Long){
            return type.equalsIgnoreCase("+") ? left.longValue() + right.longValue() : type.equalsIgnoreCase("-") ? left.longValue() - right.longValue() :
                    type.equalsIgnoreCase("*") ? left.longValue() * right.longValue() : left.longValue() / right.longValue();
        }else{
            // Covers Byte and any other Number type, such as BigInteger, which is reduced to a
            // byte first: 300 becomes 44.
            return type.equalsIgnoreCase("+") ? left.byteValue() + right.byteValue() : type.equalsIgnoreCase("-") ? left.byteValue() - right.byteValue() :
                    type.equalsIgnoreCase("*") ? left.byteValue() * right.byteValue() : left.byteValue() / right.byteValue();
        }
    }

    /**
     * 加法表达式
     *
     * @param left  左表达式
     * @param right 右表达式类型
     * @param <T>   数据类型
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = "+")
    public final <T> Object ADDITION(T left, T right) {
        // Only left is checked; a Number left with a non-Number right throws ClassCastException.
        // Otherwise both sides are joined as text, so "a" and 1 give "a1".
        if (left instanceof Number){
            Number leftNumber = (Number) left;
            Number rightNumber = (Number ) right;
            return arithmetic(leftNumber, rightNumber, "+");
        }
        return left + "" +right;
    }

    /**
     * 减法表达式
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = "-")
    public final <T extends Number> Object SUBTRACTION(T left, T right) {
        return arithmetic(left,right,"-");
    }

    /**
     * 除法表达式
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = "/")
    public final <T extends Number> Object DIVISION(T left, T right) {
        return arithmetic(left, right, "/");
    }

    /**
     * 乘法表达式
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = "*")
    public final <T extends Number> Object MULTIPLICATION(T left, T right) {
        return arithmetic(left, right, "*");
    }

    /**
     * 按位运算，计算将参与操作的外部数字转换为二进制，然后计算二进制中每一位的值，如果两个二进制数均为1，则为1，否则为0
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = "&")
    public final Integer AND(Integer left, Integer right) {
        // Unboxing a null argument throws NullPointerException; the same holds for every Integer
        // method below.
        return left & right;
    }

    /**
     * 按位或运算，计算将参与操作的外部数字转换为二进制，然后计算二进制中每一位的值，如果参与计算的二进制数存在一个以上的1， 则二进制的值就为1，否则为0
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = "|")
    public final Integer OR(Integer left, Integer right) {
        return left | right;
    }

    /**
     * 按位右移
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = ">>")
    public final Integer RIGHT_SHIFT(Integer left, Integer right) {
        // Only the low five bits of the shift count are used, so 1 << 33 gives 2.
        return left >> right;
    }

    /**
     * 按位左移
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = "<<")
    public final Integer LEFT_SHIFT(Integer left, Integer right) {
        return left << right;
    }

    /**
     * 按位右移(无符号右移) 无论正负，高位均补0
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = ">>>")
    public final Integer UNSIGNED_RIGHT_SHIFT(Integer left, Integer right) {
        // Zero fill makes -1 >>> 28 give 15, while -1 >> 28 stays -1.
        return left >>> right;
    }

    /**
     * 按位取反 它的作用是将一个整数中的二进制1、0 全部取反其返回值是数字类型
     *
     * @param value 取反值
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = "~")
    public final Integer NEGATION(Integer value) {
        // Equals -value - 1, for example ~5 is -6.
        return ~value;
    }

    /**
     * 按位异或运算 它的运算方式是两个运算数中对应的二进制位不同时取1，相同时就为0
     *
     * @param left  左表达式
     * @param right 右表达式
     * @return 返回计算结果
     */
    @ArithmeticAnnotation(operation = "^")
    public final Integer XOR(Integer left, Integer right) {
        return left ^ right;
    }
}

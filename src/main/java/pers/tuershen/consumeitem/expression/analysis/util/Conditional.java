/*
 * Collects the parts of a condition in four lists: keywords, variables, operators and result
 * values, each filled one item at a time through its setter. Every list starts as null and is
 * created on its first add, so a getter returns null until its setter has run at least once.
 * Getters hand out the live list rather than a copy. clone gives the copy new lists that hold the
 * same elements, so later adds to either object do not show up in the other.
 */
package pers.tuershen.consumeitem.expression.analysis.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件判定值
 */
public class Conditional {
    private List<String> conditional;//条件
    private List<String> variable;//变量
    private List<String> arithmetic;//运算符
    private List<Object> value;//结果
    /**
     * 获取条件判定值
     */
    public List<Object> getValue() {
        return value;
    }
    /**
     * 获取条件运算符
     */
    public List<String> getArithmetic() {
        return arithmetic;
    }
    /**
     * 获取条件语句变量
     */
    public List<String> getVariable() {
        return variable;
    }
    /**
     * 获取条件语句关键字
     */
    public List<String> getConditional() {
        return conditional;
    }

    /**
     * 设置运算符
     * @param arithmetic 运算符
     */
    public void setArithmetic(String arithmetic) {
        // The list is created on first use, so the first add does not hit a null list. Setters
        // append rather than replace: calling this with "+" and then "-" leaves ["+", "-"].
        if (this.arithmetic == null){
            this.arithmetic = new ArrayList<>();
        }
        this.arithmetic.add(arithmetic);
    }

    /**
     * 设置变量
     * @param variable 变量
     */
    public void setVariable(String variable) {
        if (this.variable == null){
            this.variable = new ArrayList<>();
        }
        this.variable.add(variable);
    }

    /**
     * 设置关键字
     * @param conditional 关键字
     */
    public void setConditional(String conditional) {
        if (this.conditional == null){
            this.conditional = new ArrayList<>();
        }
        this.conditional.add(conditional);
    }

    /**
     * 设置判定值
     * @param value 设置检查结果
     */
    public void setValue(Object value) {
        if (this.value == null){
            this.value = new ArrayList<>();
        }
        this.value.add(value);
    }

    @Override
    public String toString() {
        return "Conditional{" +
                "conditional=" + conditional +
                ", variable=" + variable +
                ", arithmetic=" + arithmetic +
                ", value=" + value +
                '}';
    }

    /**
     * A copy with lists of its own, so adding to the copy leaves this object as it is.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Conditional copy = new Conditional();
        // A list that is still null stays null in the copy, so the copy's getters behave exactly
        // like this object's until something is added. The elements themselves are shared, not
        // copied.
        copy.conditional = conditional == null ? null : new ArrayList<>(conditional);
        copy.variable = variable == null ? null : new ArrayList<>(variable);
        copy.arithmetic = arithmetic == null ? null : new ArrayList<>(arithmetic);
        copy.value = value == null ? null : new ArrayList<>(value);
        return copy;
    }
}

/*
 * A base class with empty analysis methods, so each subclass overrides only the variant it needs.
 */
package pers.tuershen.consumeitem.expression.analysis;

import java.util.List;

import pers.tuershen.consumeitem.expression.IBaseAnalysis;

public abstract class Analysis implements IBaseAnalysis {

    public void analysis() {

    }

    @SuppressWarnings("all")
    public void analysis(String key, String node, List<String> data) {

    }

}

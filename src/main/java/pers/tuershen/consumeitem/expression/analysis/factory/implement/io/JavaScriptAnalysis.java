/*
 * Keeps two in-memory registries, one mapping a function name to its set of parameter names and
 * one holding known function names, and runs a named function from Main.js through the JavaScript
 * script engine. The registries are filled only through the add methods and are never read by the
 * script call. Field initializers and the instance block run in textual order, so manager exists
 * before engine is looked up from it.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement.io;

import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;

public class JavaScriptAnalysis extends BaseInputStream implements JavaScript {

  private ScriptEngineManager manager = new ScriptEngineManager();
  private Map<String, Set<String>> params;
  private Set<String> function;

  {
    params = new HashMap<String, Set<String>>();
    function = new HashSet<>();
  }

  private ScriptEngine engine = manager.getEngineByName("javascript");

  /**
   * Adds one parameter name, creating the set on first use; later calls merge into that same set,
   * unlike the Set overload, which replaces it.
   */
  public void addParams(String key , String param) {
    Set<String> params = this.params.get(key);
    if (params == null){
      params = new HashSet<>();
    }
    params.add(param);
    this.params.put(key ,params);
  }

  @Override
  public Set<String> getParams(String function) {
    return params.get(function);
  }

  @Override
  public boolean hasFunction(String name) {
    // The lookup ignores case, so a registered "Damage" matches "damage"; it is a linear scan over
    // every registered name.
    for(String item : function) {
      if (item.equalsIgnoreCase(name)){
        return true;
      }
    }
    return false;
  }

  @Override
  public void addParams(String key, Set<String> param) {
    // Replaces any set already stored under this key, discarding names added one at a time before.
    params.put(key ,param);
  }

  @Override
  public void addFunction(String function) {
    this.function.add(function);
  }

  @Override
  public Object getJavaScriptReturn(String method, Object... params) {
    Object value = null;
    try {
      // Main.js is read and evaluated again on every call, so edits to the file apply at the next
      // call; the reader is closed each time, and any failure is printed and null is returned.
      String f = getPath() + "ConsumeItem/file/js/Main.js";
      try (FileReader reader = new FileReader(f)) {
        engine.eval(reader);
      }
      Invocable invocable = (Invocable) engine;
      // The varargs array is passed on as the function's argument list, in order.
      value = invocable.invokeFunction(method, params);
    } catch (ScriptException | IOException | NoSuchMethodException e) {
      e.printStackTrace();
    }
    return value;
  }
}

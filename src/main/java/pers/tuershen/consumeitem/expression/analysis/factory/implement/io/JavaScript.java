package pers.tuershen.consumeitem.expression.analysis.factory.implement.io;

import java.util.Set;

/**
 * @Package_name: JavaScript
 * @Description: 封装了对javaScript文件的操作
 **/
public interface JavaScript {

  /**
   * 获取方法中的参数的映射
   *
   * @param function 方法名
   * @return 返回方法的参数
   */
  Set<String> getParams(String function);

  /**
   * 方法名是否在方法映射中
   *
   * @param name 方法名
   */
  boolean hasFunction(String name);

  /**
   * @param fun 方法名
   * @param objects 参数
   */
  Object getJavaScriptReturn(String fun, Object... objects);

  /**
   * 添加参数列表到方法名中
   *
   * @param function 方法名
   */
  void addParams(String function, Set<String> params);

  /**
   * 添加方法到方法列表中
   *
   * @param function 方法名
   */
  void addFunction(String function);
}

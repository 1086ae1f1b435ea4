/*
 * Builds JavaScript source text in one static buffer shared by every instance and writes it to
 * Main.js under getPath(), the file that JavaScriptAnalysis evaluates. The expected order is
 * reloadData to clear, append once per function, then saveFile. Until saveFile runs, nothing
 * appended reaches the file.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;

/**
 * @Package_name: JavaScriptFile
 * @Description: javaScript文件对象
 **/
public class JavaScriptFile extends BaseInputStream {

  private File file = new File(getPath() + "ConsumeItem/file/js/Main.js");
  private static StringBuffer javaScriptData = new StringBuffer();

  /**
   * 保存默认的.js文件
   * 
   * @param file .js文件对象
   */
  @Override
  public void saveDefaultFile(File file) {
    // The bundled default is copied only when the file is missing; saveFile then overwrites it
    // with the buffer either way.
    if (!file.exists()) {
      ConsumeItemMain.plugin.saveResource("file/js/" + file.getName(), false);
    }
  }

  /**
   * 获取javaScript数据
   * 
   * @return 返回StringBuffer底下的toString
   */
  public static String getJavaScriptData() {
    return javaScriptData.toString();
  }

  public void saveFile() {
    saveDefaultFile(file);
    BufferedWriter out = null;
    try {
      // FileOutputStream without append truncates, so the file holds exactly the buffer's current
      // text, encoded as UTF-8.
      out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "utf-8"));
      out.write(javaScriptData.toString());
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (out != null) {
        try {
          out.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * 获取javaScript文件对象
   *
   * @return 返回 {@link File}
   */
  public File getFile() {
    return file;
  }

  /**
   * 添加javaScript数据
   * 
   * @param fun js方法和方法体
   */
  public static void append(String fun) {
    // Three newlines separate consecutive functions in the written file.
    javaScriptData.append(fun + "\n\n\n");
  }

  /**
   * 清空当前的js方法数据
   */
  public static void reloadData(){
    // Swaps in a new buffer instead of clearing; since the field is static, this empties the data
    // for all instances.
    javaScriptData = new StringBuffer();
  }


  @Override
  public String toString() {
    return "JavaScriptFile{" + "file=" + file + '}';
  }
}

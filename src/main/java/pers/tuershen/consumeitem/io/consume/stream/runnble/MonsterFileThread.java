/*
 * Watches a monster config file for changes by polling it on a Timer and asking the StreamMonster
 * to reload when it differs. init snapshots the file's byte count and contents into
 * referenceLength and data. run then schedules a task that, half a second later and every two
 * seconds after, rereads the file and compares it first by length and then byte by byte.
 * startMonitor runs that setup on this Thread, while runTask calls run on the caller's thread.
 * Either way the polling happens on the Timer's thread, and init must come first so the snapshot
 * exists.
 */
package pers.tuershen.consumeitem.io.consume.stream.runnble;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;

public class MonsterFileThread extends Thread {
    private volatile FileInputStream referenceFile;
    private String filePath;
    private StreamMonster monsterStream;
    private TimerTask timerTask;
    private Timer timer;
    private int referenceLength;
    private byte[] data;

    public MonsterFileThread(String filePath, StreamMonster monsterStream) {
        this.filePath = filePath;
        this.monsterStream = monsterStream;
    }

    @Override
    public void run() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    FileInputStream fileInputStream = new FileInputStream(new File(filePath));
                    //判断文件是否有改变痕迹
                    try {
                        // available gives the bytes readable without blocking, taken here as the
                        // file's size, so an edit that adds or removes bytes is caught without
                        // reading the contents.
                        int fileLength = fileInputStream.available();
                        if (fileLength != referenceLength) {
                            ConsumeItemMain.plugin.getLogger().info("发现配置文件有更改迹象，插件将重新开始解析配置文件!");
                            // The timer, and with it its thread, is cancelled before reloading, so
                            // it never compares the new file against the old snapshot again.
                            timer.cancel();
                            monsterStream.reload();
                            return;
                        }
                        byte[] fileData = new byte[fileLength];
                        fileInputStream.read(fileData);
                        // Same length but different bytes, e.g. a value edited from 10 to 20, is
                        // caught at the first mismatching index. The loop can run over the
                        // snapshot's length because the length check above has made it equal to
                        // fileData's.
                        for (int i = 0; i < data.length; i++) {
                            if (data[i] != fileData[i]) {
                                ConsumeItemMain.plugin.getLogger().info("发现配置文件有更改迹象，插件将重新开始解析配置文件!");
                                timer.cancel();
                                monsterStream.reload();
                                break;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };
        // A reload starts a new Timer, so the previous one stops polling first.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(timerTask, 500, 2000);

    }

    /**
     * 监听文件变化
     */
    public void startMonitor(File referenceFile) {
        init(referenceFile);
        start();
    }

    public void runTask(File file) {
        init(file);
        run();
    }

    public void init(File file) {
        try {
            this.referenceFile = new FileInputStream(file);
            referenceLength = this.referenceFile.available();
            data = new byte[referenceLength];
            referenceFile.read(data);
            referenceFile.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

package pers.tuershen.consumeitem.effect.packet;

/**
 * 发包基类
 */
public abstract class SendBase {

    /**
     * 初始化
     *
     * @param version 服务器版本
     */
    public abstract void init(String version);

    /**
     * 获取初始化标记
     *
     * @return 是否已初始化
     */
    public abstract boolean flag();
}

package pers.tuershen.consumeitem.expression.analysis.event.listener;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;

/**
 * ImplementListener
 * <p>节点数据的解析与执行监听器
 */
public interface ImplementListener {
    /**
     * 分析您需要处理的数据
     * @param key 节点键
     * @param node 子节点(和节点键是一个包裹关系)可能为空
     * @param data 子节点数据(左侧是节点键,右侧是data)
     */
    void analysis(String key,String node,List<String> data);

    /**
     * 执行解析后的数据
     * @param entity 执行者
     * @param monster 流类信息
     * @param target  目标
     */
    void implement(LivingEntity entity, StreamMonster monster, Player target);
}

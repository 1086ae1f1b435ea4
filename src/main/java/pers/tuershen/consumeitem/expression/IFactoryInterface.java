/*
 * The contract for the monster factory. It carries a current key, node and data list, stores
 * parsed sub-maps under a type symbol ("#" for commands, "@" for drop items), and analyses a map
 * against a dying entity and its killer.
 */
package pers.tuershen.consumeitem.expression;

import java.util.List;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public interface IFactoryInterface {


    String getMonster(String node);

    Map<String, Object> getMonsterMap(String node);

    void analysis(Map<String, Object> map, LivingEntity entity, Player killer);

    List<String> getData();

    String getKey();

    void setKey(String k);

    String getNode();

    void setNode(String node);

    Object getSubDataMap(String type);

    void setSubDataMap(String type, Object obj);
}

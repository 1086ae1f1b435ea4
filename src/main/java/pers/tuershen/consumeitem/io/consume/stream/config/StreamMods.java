/*
 * Makes sure mods/minecraft.yml exists in the data folder, copying the bundled resource when it is
 * absent. The file's contents are never parsed here. init and reload both come down to load, which
 * rebuilds the path and does that copy.
 */
package pers.tuershen.consumeitem.io.consume.stream.config;

import java.io.File;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.io.IBaseStream;
import pers.tuershen.consumeitem.io.IConsumeListener;
import pers.tuershen.consumeitem.io.consume.stream.BaseInputStream;

public class StreamMods extends BaseInputStream implements IBaseStream {

    private File file;

    /**
     * Both arguments are ignored. The signature is the one StreamMonster.initMethod looks up
     * reflectively on every stream class.
     */
    public StreamMods(IConsumeListener consumeListener, MonsterFactory monsterFactory) {
        file = new File(super.getPath() + "ConsumeItem/file/mods/minecraft.yml");
    }

    @Override
    public void reload() {
        load();
    }

    @Override
    public void init() {
        ConsumeItemMain.plugin.getLogger().info("加载物服务器mods....");
        load();
    }

    @Override
    public void load() {
        file = new File(getPath() + "ConsumeItem/file/mods/minecraft.yml");
        saveDefaultFile(file);
    }

    @Override
    public void saveDefaultFile(File file) {
        // The resource path comes from the file name alone, e.g. minecraft.yml gives
        // file/mods/minecraft.yml. Passing false never overwrites an existing copy.
        if(!file.exists())
            ConsumeItemMain.plugin.saveResource("file/mods/"+file.getName(),false);
    }


}

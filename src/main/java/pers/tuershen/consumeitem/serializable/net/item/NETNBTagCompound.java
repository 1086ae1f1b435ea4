/*
 * Converts between the server's version-specific NBT compound classes, reached only through
 * reflection, and this plugin's serializable tag entities (NBTTagCompound, NBTTagList and the
 * typed tags). init must run first, because it loads the server compound class into a static field
 * that newNBTTagCompound, deserializeNBTTagCompound and the two-argument setters need.
 * transformation reads a server compound's private map, uses getNBTTagType to name each entry's
 * type and getFieldValue to copy it into an entity, recursing through getBaseList for lists and
 * back into transformation for nested compounds. deserializeNBTTagCompound goes the other way:
 * getTagBase turns each entity back into a value, and the server setter named by getNmsNBTTagType
 * writes it. Reflection failures are printed and become null, false, 0 or a skipped entry rather
 * than being thrown.
 */
package pers.tuershen.consumeitem.serializable.net.item;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pers.tuershen.consumeitem.serializable.annoatation.NBTTagTypeAnnotation;
import pers.tuershen.consumeitem.serializable.net.BukkitVersion;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagBase;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagByte;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagByteArray;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagCompound;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagDouble;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagFloat;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagInt;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagIntArray;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagList;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagLong;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagLongArray;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagShort;
import pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagString;

/**
 * nbt 序列化用的类.
 *
 */
public class NETNBTagCompound implements Serializable {

    /**
     * Loaded by init from the server package named by BukkitVersion.BUKKIT_VERSION and shared by
     * every instance; it stays null if that class can't be found.
     */
    private static Class<?> nbtTagCompoundClass;
    /**
     * The server compound this instance works on. setNBTTagCompound and newNBTTagCompound set it,
     * and getNBTTagSet, setBaseNBTTag and the two-argument setters and getters read it.
     */
    private Object nbtTagCompound;

    /**
     * 用于反射load全局 Class对象.
     *
     */
    public static void init() {
        try {
            // The class name is built from the version segment, so the lookup succeeds only on the
            // server build whose package matches BukkitVersion.BUKKIT_VERSION.
            nbtTagCompoundClass = Class.forName("net.minecraft.server."
                    + BukkitVersion.BUKKIT_VERSION + ".NBTTagCompound");
        } catch (ClassNotFoundException e) {
            // A missing class is only printed and the static field stays null, so later calls that
            // dereference it throw NullPointerException.
            e.printStackTrace();
        }
    }


    /**
     * 获取NBTTagCompoundClass对象.
     *
     * @return 返回NBTTagCompoundClass.
     */
    public static Class<?> getNbtTagCompoundClass() {
        return nbtTagCompoundClass;
    }

    public void setNBTTagCompound(Object o) {
        nbtTagCompound = o;
    }

    public Object getNBTTagCompound() {
        return nbtTagCompound;
    }

    /**
     * 实例化NBTTagCompound对象.
     *
     * @return NBTTagCompound对象.
     */
    public Object newNBTTagCompound() {
        try {
            // Class.newInstance calls the no-argument constructor, and the new compound replaces
            // the one this instance held. If construction throws, the field keeps its previous
            // value and null is returned.
            nbtTagCompound = nbtTagCompoundClass.newInstance();
            return nbtTagCompound;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setBaseNBTTag(String key, Object value, String methodName) {
        try {
            // The method is looked up with two String parameters, so only setters whose value
            // parameter is a String can be reached this way, and value must be a String at runtime
            // for invoke to accept it.
            nbtTagCompound.getClass().getMethod(methodName, String.class, String.class).invoke(nbtTagCompound, key, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取NBTTagCompound中的key集合.
     *
     * @return set
     */
    public Set<String> getNBTTagSet() {
        Object data = null;
        try {
            // Calls the public no-argument method "c" on the held compound and casts its result to
            // a set of strings. Any reflection failure leaves data null, so null is returned.
            data = nbtTagCompound.getClass().getMethod("c").invoke(nbtTagCompound);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return (Set<String>) data;
    }

    /**
     * 递归解析list中的数据.
     *
     * @param value 需要解析的数据
     * @return 解析后的字符串.
     */
    public String recursionAnalysis(Object value) {
        if (value != null) {
            Class<?> clazz = value.getClass();
            try {
                // getDeclaredField searches only the value's own class and not its superclasses,
                // so a class that doesn't itself declare "list" ends in NoSuchFieldException and a
                // null result.
                Field list = clazz.getDeclaredField("list");
                if (list == null) {
                    return null;
                } else {
                    list.setAccessible(true);
                    List<Object> nbtBaseList = (List<Object>) list.get(value);
                    if (nbtBaseList == null) {
                        return null;
                    }
                    StringBuffer b = new StringBuffer();
                    for (Object nbtBase : nbtBaseList) {
                        String type = getNBTTagType(nbtBase.getClass());
                        String val = needAnalysisNBTTag(type, nbtBase);
                        b.append("\u21ce<" + type + ">" + val);
                    }
                    return b.toString();
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 解析nbttagcompound中的数据.
     *
     * @param value 需要解析的数据
     * @return 解析后的字符串
     */
    public String analysisNBTTagCompound(Object value) {
        if (value != null) {
            Class<?> clazz = value.getClass();
            try {
                // Reads the compound's private "map" field directly, so the result follows the
                // server map's own iteration order.
                Field map = clazz.getDeclaredField("map");
                if (map == null) {
                    return null;
                } else {
                    map.setAccessible(true);
                    Map<String, Object> nbtMap = (Map<String, Object>) map.get(value);
                    if (nbtMap == null && nbtMap.size() > 0) {
                        return " ";
                    } else {
                        // Only the values' text is appended, with no keys and no separator between
                        // entries, so an empty map gives "".
                        Iterator<String> nbtIterator = nbtMap.keySet().iterator();
                        StringBuffer nbtCompound = new StringBuffer();
                        while (nbtIterator.hasNext()) {
                            String nbt = nbtIterator.next();
                            Object nbtValue = nbtMap.get(nbt);
                            String nbtType = getNBTTagType(nbtValue.getClass());
                            String analysis = needAnalysisNBTTag(nbtType, nbtValue);
                            nbtCompound.append(analysis);
                        }
                        return nbtCompound.toString();
                    }
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * 判断数值是否需要解析.
     *
     * @param clazzName 判断的数据
     * @param value     需要解析的数据
     * @return 解析后的字符串
     */
    public String needAnalysisNBTTag(String clazzName, Object value) {
        // clazzName must not be null, because a switch on a null String throws
        // NullPointerException. A tag class that getNBTTagType doesn't know therefore stops the
        // walk here.
        switch (clazzName) {

            case "list":
                return this.recursionAnalysis(value);

            case "nbtTagCompound":
                return this.analysisNBTTagCompound(value);

            default:
                // Every type other than the two containers is printed with the server tag's own
                // toString.
                return value.toString();
        }
    }


    /**
     * 获取NBTTagCompound中在nms中的Map.
     *
     * @param obj NBTTagCompound
     * @return NBBTagCompound中的map
     */
    public Map<String, Object> getMap(Object obj) {
        if (obj == null) {
            return null;
        }
        Map<String, Object> tagMap = null;
        try {
            // Field.get returns the compound's own map object, so changes made to the returned map
            // change the server compound. Only a field declared on obj's exact class is found.
            Field map = obj.getClass().getDeclaredField("map");
            if (map == null) {
                return null;
            }
            map.setAccessible(true);
            try {
                tagMap = (Map<String, Object>) map.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return tagMap;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取Nbt的类型名字.
     *
     * @param nbtClass 需要判断的nbtTag
     * @return 类型名字
     */
    public String getNBTTagType(Class<?> nbtClass) {
        // Matches the exact runtime class name under net.minecraft.server.<version>, read as
        // net.minecraft.nbt. Subclasses and classes from other packages map to null.
        switch (nbtClass.getTypeName().replace("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + ".", "net.minecraft.nbt.")) {

            case "net.minecraft.nbt.NBTTagEnd":
                return "end";

            case "net.minecraft.nbt.NBTTagByte":
                return "byte";

            case "net.minecraft.nbt.NBTTagShort":
                return "short";

            case "net.minecraft.nbt.NBTTagInt":
                return "int";

            case "net.minecraft.nbt.NBTTagLong":
                return "long";

            case "net.minecraft.nbt.NBTTagFloat":
                return "float";

            case "net.minecraft.nbt.NBTTagDouble":
                return "double";

            case "net.minecraft.nbt.NBTTagByteArray":
                return "byteArray";

            case "net.minecraft.nbt.NBTTagString":
                return "string";

            case "net.minecraft.nbt.NBTTagList":
                // "list" and "nbtTagCompound" are the names that needAnalysisNBTTag and
                // getFieldValue test to decide when to recurse, so renaming either one here breaks
                // both methods.
                return "list";

            case "net.minecraft.nbt.NBTTagCompound":
                return "nbtTagCompound";

            case "net.minecraft.nbt.NBTTagIntArray":
                return "intArray";

            case "net.minecraft.nbt.NBTTagLongArray":
                return "longArray";

            default:
                return null;
        }
    }

    /**
     * 获取nbt中的数据值.除NBTTagEnd(它没有数据).
     *
     * @param type nbtTag的类型名字
     * @param obj nms中的NBTTag
     * @return NBTTag中的值
     */
    public NBTTagBase getFieldValue(String type, Object obj) {
        // type comes from getNBTTagType, and a null type throws NullPointerException at this
        // switch.
        switch (type) {
            case "byte":
            case "short":
            case "int":
            case "long":
            case "float":
            case "double":
            case "byteArray":
            case "string":
            case "intArray":
                // Each of these server tag classes keeps its value in a field named "data".
                // getNBTTagFieldData reads that field and copies the value into the matching
                // entity class.
                return this.getNBTTagFieldData("data", obj);

            case "longArray":
                // The long-array tag keeps its value in the field "b", so it is read by that name
                // instead of "data".
                return this.getNBTTagFieldData("b", obj);

            case "list":
                // getBaseList converts each list element by calling back into this method, so
                // lists nested to any depth are handled.
                return this.getBaseList(obj);


            case "nbtTagCompound":
                // A nested compound recurses into transformation and becomes a nested entity.
                return this.transformation(obj);

            default:
                // "end" and any other name return null, and the caller stores that null in its map
                // or list as it is.
                return null;
        }
    }

    /**
     * 获取nms中NBTTag的类型.
     *
     * @param clazz NBTTag
     * @return 获取的类型
     */
    public String getNmsNBTTagType(Class<?> clazz) {
        // Maps the entity class's full name to the name of the server setter that
        // deserializeNBTTagCompound invokes. Names are compared exactly, so a subclass of an
        // entity maps to null.
        switch (clazz.getTypeName()) {
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagByte":
                return "setByte";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagByteArray":
                return "setByteArray";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagDouble":
                return "setDouble";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagFloat":
                return "setFloat";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagInt":
                return "setInt";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagIntArray":
                return "setIntArray";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagLong":
                return "setLong";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagLongArray":
                return "setLongArray";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagShort":
                return "setShort";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagString":
                return "setString";
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagList":
            case "pers.tuershen.consumeitem.serializable.net.item.nbt.NBTTagCompound":
                // Lists and compounds share the generic "set". deserializeNBTTagCompound gets that
                // setter's value parameter type from NBTTagBase.nmsFactory.
                return "set";

            default:
                return null;
        }
    }


    /**
     * 把nbtTagCompound转换未实体类.
     *
     * @param obj NBTTagCompound
     * @return 实体
     */
    public NBTTagCompound transformation(Object obj) {
        if (obj != null) {
            // getMap returns null when obj's class declares no "map" field, and transformation
            // then returns null as well.
            Map<String, Object> nbtMap = this.getMap(obj);
            if (nbtMap != null) {
                Iterator<String> set = nbtMap.keySet().iterator();
                NBTTagCompound nbtTagCompoundEntity = new NBTTagCompound();
                // The entries are collected in a HashMap, so the entity doesn't keep the server
                // map's key order.
                Map<String, NBTTagBase> baseMap = new HashMap<>();
                String baseNBTTagType;
                NBTTagBase value;
                while (set.hasNext()) {
                    String node = set.next();
                    Object baseNBTTag = nbtMap.get(node);
                    // Each entry's runtime class is named by getNBTTagType and copied by
                    // getFieldValue. An entry of an unknown class is stored under its key as null.
                    baseNBTTagType = getNBTTagType(baseNBTTag.getClass());
                    value = getFieldValue(baseNBTTagType, baseNBTTag);
                    baseMap.put(node, value);
                }
                nbtTagCompoundEntity.setMap(baseMap);
                return nbtTagCompoundEntity;
            }
        }
        return null;
    }


    /**
     * 获取nbt中的data数据.
     *
     * @param field nbtTag的数据名
     * @param obj NBTTag
     * @return 实体 NBTTag
     */
    public <T extends NBTTagBase> T getNBTTagFieldData(String field, Object obj) {
        if (obj != null) {
            try {
                Field data = obj.getClass().getDeclaredField(field);
                if (data != null) {
                    data.setAccessible(true);
                    // NBTTagBase.tagFactory is keyed by the same names that getNBTTagType returns,
                    // for example "int", and gives the entity class to create. An unknown name
                    // yields null.
                    Class<?> subClazz = NBTTagBase.tagFactory.get(this.getNBTTagType(obj.getClass()));
                    if (subClazz == null) {
                        return null;
                    }
                    // newInstance needs an accessible no-argument constructor on the entity class.
                    Object subObj = subClazz.newInstance();
                    // The raw field value goes to the first public method, in getMethods order,
                    // that carries NBTTagTypeAnnotation, and the search stops there. If no method
                    // carries the annotation, the entity is returned without a value.
                    Method[] subMethods = subObj.getClass().getMethods();
                    for (Method subMethod : subMethods) {
                        if (subMethod.isAnnotationPresent(NBTTagTypeAnnotation.class)) {
                            subMethod.invoke(subObj, data.get(obj));
                            break;
                        }
                    }
                    // Unchecked cast: the caller's expected type decides T, and a mismatch only
                    // shows up where the result is used as that type.
                    return (T) subObj;
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }


    /**
     * 获取NBTTagList数据.
     *
     * @param obj NBTTagList
     * @return 实体 NBTTagList
     */
    public NBTTagList getBaseList(Object obj) {

        try {
            Field list = obj.getClass().getDeclaredField("list");
            if (list == null) {
                return null;
            }
            list.setAccessible(true);
            List<Object> baseList = (List<Object>) list.get(obj);
            // An empty list stays an empty NBTTagList, since its key is still written back.
            if (baseList == null) {
                return null;
            }
            List<NBTTagBase> baseTags = new ArrayList<>();
            NBTTagList tagList = new NBTTagList();
            String baseNBTTagType;
            NBTTagBase value;
            // Elements are converted in list order into an ArrayList, so positions are kept. An
            // element of an unknown class becomes a null entry.
            for (Object o : baseList) {
                baseNBTTagType = getNBTTagType(o.getClass());
                value = getFieldValue(baseNBTTagType, o);
                baseTags.add(value);
            }
            tagList.setData(baseTags);
            return tagList;

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 反序列化NBTTagCompound.
     *
     * @param nbtTagCompound 实体NBTTagCompound
     * @return Object NBTTagCompound
     */
    public Object deserializeNBTTagCompound(NBTTagCompound nbtTagCompound) {
        if (nbtTagCompound != null) {
            Map<String, NBTTagBase> map = nbtTagCompound.getMap();
            if (map != null) {
                Iterator<String> iterator = map.keySet().iterator();
                // newNBTTagCompound also stores the new compound in this instance's field. Nested
                // compounds come back through getTagBase into this method and replace that field
                // again, so the returned object, not getNBTTagCompound, is the outer compound.
                Object nmsNBTTagCompound = this.newNBTTagCompound();
                String node;
                NBTTagBase tagBase;
                String type;
                Class<?> clazz;
                Method method;
                while (iterator.hasNext()) {
                    node = iterator.next();
                    tagBase = map.get(node);
                    // The setter name depends only on the entity's class, for example "setInt" for
                    // an NBTTagInt entry.
                    type = getNmsNBTTagType(tagBase.getClass());
                    try {
                        // getTagBase gives boxed primitives, arrays and strings as they are, but
                        // turns lists and compounds into new server objects.
                        Object value = getTagBase(tagBase);
                        // NBTTagBase.nmsFactory maps the entity class name to the parameter type
                        // the server setter is declared with, which is needed for an exact
                        // getDeclaredMethod lookup.
                        clazz = NBTTagBase.nmsFactory.get(tagBase.getClass().getTypeName());
                        if (clazz != null) {
                            // getDeclaredMethod finds only methods declared on the compound's own
                            // class with exactly these parameter types, not inherited ones.
                            method = nmsNBTTagCompound.getClass().getDeclaredMethod(type, String.class, clazz);
                            method.invoke(nmsNBTTagCompound, node, value);
                        } else {
                            // Without a mapped type, a setter taking (String, Object) is looked up
                            // instead.
                            method = nmsNBTTagCompound.getClass().getDeclaredMethod(type, String.class, Object.class);
                            method.invoke(nmsNBTTagCompound, node, value);
                        }
                    } catch (NoSuchMethodException e) {
                        // A failed entry is printed and skipped, and the remaining keys are still
                        // written.
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
                return nmsNBTTagCompound;
            }
        }
        return null;
    }


    /**
     * 获取NBTTag中的数据值.
     *
     * @param tagBase NBTTag
     * @return NBTTag中的数据值, 列表和复合标签转换为nms对象
     */
    public Object getTagBase(NBTTagBase tagBase) {
        // instanceof picks the entity type. Primitive values come back boxed, and null or an
        // unknown entity reaches the final null.
        if (tagBase instanceof NBTTagByte) {
            return ((NBTTagByte) tagBase).getData();
        }
        if (tagBase instanceof NBTTagByteArray) {
            return ((NBTTagByteArray) tagBase).getData();
        }
        if (tagBase instanceof NBTTagDouble) {
            return ((NBTTagDouble) tagBase).getData();
        }
        if (tagBase instanceof NBTTagFloat) {
            return ((NBTTagFloat) tagBase).getData();
        }
        if (tagBase instanceof NBTTagInt) {
            return ((NBTTagInt) tagBase).getData();
        }
        if (tagBase instanceof NBTTagIntArray) {
            return ((NBTTagIntArray) tagBase).getData();
        }
        if (tagBase instanceof NBTTagLong) {
            return ((NBTTagLong) tagBase).getData();
        }
        if (tagBase instanceof NBTTagLongArray) {
            return ((NBTTagLongArray) tagBase).getData();
        }
        if (tagBase instanceof NBTTagShort) {
            return ((NBTTagShort) tagBase).getData();
        }
        if (tagBase instanceof NBTTagString) {
            return ((NBTTagString) tagBase).getData();
        }
        if (tagBase instanceof NBTTagList) {
            // A list entity is rebuilt as a server list by getList, which calls back here for each
            // element.
            return getList(((NBTTagList) tagBase).getData());
        }
        if (tagBase instanceof NBTTagCompound) {
            // A nested compound entity is rebuilt recursively into a server compound.
            return deserializeNBTTagCompound((NBTTagCompound) tagBase);
        }
        return null;
    }

    /**
     * 反序列化NBTTagList.
     *
     * @param list NBTTagList
     * @return Object NBTTagList
     */
    public Object getList(List<NBTTagBase> list) {
        try {
            // The server list and base tag classes are loaded on every call from the package named
            // by BukkitVersion.BUKKIT_VERSION.
            Class<?> nbtListClazz = Class.forName("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + ".NBTTagList");
            Object o = nbtListClazz.newInstance();
            Class<?> nbtBase = Class.forName("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + ".NBTBase");
            // add is looked up with an NBTBase parameter, so every element passed to it must be a
            // server tag object.
            Method add = o.getClass().getDeclaredMethod("add", nbtBase);
            for (NBTTagBase nbtTagBase : list) {
                // Entries whose nmsFactory class is NBTBase itself skip the wrapping below and go
                // in unchanged. This suits list and compound entries, because getTagBase already
                // returns server objects for them.
                Class<?> clazz = NBTTagBase.nmsFactory.get(nbtTagBase.getClass().getTypeName());
                Object value = this.getTagBase(nbtTagBase);
                // The list holds tags only, so a plain value, such as a String, goes in wrapped in
                // the server's tag class of the same name, here NBTTagString.
                if (!nbtBase.equals(clazz)) {
                    value = Class.forName("net.minecraft.server." + BukkitVersion.BUKKIT_VERSION + "." + nbtTagBase.getClass().getSimpleName())
                            .getConstructor(clazz).newInstance(value);
                }
                // Elements are added in the entity list's order, so indexes are kept.
                add.invoke(o, value);
            }
            return o;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Any reflection failure while building the list makes the whole list null.
        return null;
    }

    /**
     * 从nms的NBTTagCompound中的获取数据通过反射.
     *
     * @param key        nbt名字
     * @param methodName 方法名字
     * @param nms        NBTTagCompound
     * @return Object
     */
    public Object getBaseNBTTag(String key, String methodName, Object nms) {
        Object data = null;
        try {
            // getMethod finds public methods, including inherited ones, that take one String
            // parameter.
            data = nms.getClass().getMethod(methodName, String.class).invoke(nms, key);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // data stays null on any failure, and callers that unbox or call toString on it then throw
        // NullPointerException.
        return data;
    }

    public Object get(String key, Object obj) {
        // Returns the server tag object stored under key, without converting it.
        return getBaseNBTTag(key, "get", obj);
    }

    public String getString(String key, Object obj) {
        return getBaseNBTTag(key, "getString", obj).toString();
    }

    public boolean getBoolean(String key, Object obj) {
        // The primitive getters unbox the returned Object. This needs the server method's boxed
        // result to match the cast exactly, for example Boolean here, and a null result throws
        // NullPointerException.
        return (boolean) getBaseNBTTag(key, "getBoolean", obj);
    }

    public byte getByte(String key, Object obj) {
        return (byte) getBaseNBTTag(key, "getByte", obj);
    }

    public byte[] getByteArray(String key, Object obj) {
        return (byte[]) getBaseNBTTag(key, "getByteArray", obj);
    }

    /**
     * Returns the server compound object for key, which other methods of this class can read or
     * change.
     */
    public Object getCompound(String key, Object obj) {
        return getBaseNBTTag(key, "getCompound", obj);
    }

    public double getDouble(String key, Object obj) {
        return (double) getBaseNBTTag(key, "getDouble", obj);
    }

    public float getFloat(String key, Object obj) {
        return (float) getBaseNBTTag(key, "getFloat", obj);
    }

    public int getInt(String key, Object obj) {
        return (int) getBaseNBTTag(key, "getInt", obj);
    }

    public int[] getIntArray(String key, Object obj) {
        return (int[]) getBaseNBTTag(key, "getIntArray", obj);
    }

    /**
     * Shares the name getList with the list builder above, but this one takes a key and a compound
     * and reads from it.
     */
    public Object getList(String key, Object obj) {
        return getBaseNBTTag(key, "getList", obj);
    }

    public short getShort(String key, Object obj) {
        return (short) getBaseNBTTag(key, "getShort", obj);
    }

    public long getLong(String key, Object obj) {
        return (long) getBaseNBTTag(key, "getLong", obj);
    }

    public byte getTypeId(String key, Object obj) {
        // The cast requires the server method's result to be boxed as a Byte.
        return (byte) getBaseNBTTag(key, "getTypeId", obj);
    }


    /**
     * 从nms的NBTTagCompound中的设置数据通过反射.
     *
     * @param key 名字
     * @param value 值
     * @param method 方法
     * @param nms NBTTagCompound
     */
    public void setBaseNBTTagData(String key, Object value, String method, Object nms) {
        // A null compound makes the call do nothing.
        if (nms != null) {
            try {
                // The setter is found by its name and two parameters, since its value parameter is
                // declared as int, String, NBTBase and so on, not as Object. A name the compound
                // lacks is reported as NoSuchMethodException and nothing is written.
                Method nmsMethod = null;
                // The loop doesn't stop at the first match, so when several public two-parameter
                // methods share the name, the last one in getMethods order is used.
                for (Method candidate : nms.getClass().getMethods()) {
                    if (candidate.getName().equals(method) && candidate.getParameterCount() == 2) {
                        nmsMethod = candidate;
                    }
                }
                if (nmsMethod == null) {
                    throw new NoSuchMethodException(method);
                }
                // invoke unboxes value to the chosen setter's parameter type. A value of another
                // type makes invoke throw IllegalArgumentException, which isn't caught here.
                nmsMethod.invoke(nms, key, value);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    public void setString(String key, String value, Object obj) {
        setBaseNBTTagData(key, value, "setString", obj);
    }

    public void setBoolean(String key, boolean value, Object obj) {
        setBaseNBTTagData(key, value, "setBoolean", obj);
    }

    public void setByte(String key, byte value, Object obj) {
        setBaseNBTTagData(key, value, "setByte", obj);
    }

    public void setByteArray(String key, byte[] value, Object obj) {
        setBaseNBTTagData(key, value, "setByteArray", obj);
    }


    public void setDouble(String key, double value, Object obj) {
        setBaseNBTTagData(key, value, "setDouble", obj);
    }

    public void setFloat(String key, float value, Object obj) {
        setBaseNBTTagData(key, value, "setFloat", obj);
    }

    public void setInt(String key, int value, Object obj) {
        setBaseNBTTagData(key, value, "setInt", obj);
    }

    /**
     * Writes the int array through the server method setIntArray.
     */
    public void setArray(String key, int[] value, Object obj) {
        setBaseNBTTagData(key, value, "setIntArray", obj);
    }

    public void setLong(String key, long value, Object obj) {
        setBaseNBTTagData(key, value, "setLong", obj);
    }

    public void setShort(String key, short value, Object obj) {
        setBaseNBTTagData(key, value, "setShort", obj);
    }

    public void set(String key, Object value, Object obj) {
        setBaseNBTTagData(key, value, "set", obj);
    }


    /**
     * This and the other setters and getters without a compound argument act on the compound held
     * by this instance, so init and setNBTTagCompound or newNBTTagCompound must run first.
     */
    public void setByte(String key, byte value) {
        try {
            // The method is looked up on the statically loaded class with the primitive byte
            // parameter, so only a declared setByte(String, byte) matches.
            Method method = nbtTagCompoundClass.getDeclaredMethod("setByte", String.class, byte.class);
            method.invoke(nbtTagCompound, key, value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    public void setInt(String key, int value) {
        try {
            // The lookup needs a declared setInt(String, int) on the loaded compound class.
            Method method = nbtTagCompoundClass.getDeclaredMethod("setInt", String.class, int.class);
            method.invoke(nbtTagCompound, key, value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void setString(String key, String value) {
        try {
            // The lookup needs a declared setString(String, String) on the loaded compound class.
            Method method = nbtTagCompoundClass.getDeclaredMethod("setString", String.class, String.class);
            method.invoke(nbtTagCompound, key, value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void setDouble(String key, double value) {
        try {
            // The lookup needs a declared setDouble(String, double) on the loaded compound class.
            Method method = nbtTagCompoundClass.getDeclaredMethod("setDouble", String.class, double.class);
            method.invoke(nbtTagCompound, key, value);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public boolean hasKey(String key) {
        Method method = null;
        try {
            // hasKey answers false both when the key is absent and when reflection fails, so
            // callers can't tell these cases apart.
            method = nbtTagCompoundClass.getDeclaredMethod("hasKey", String.class);
            return (boolean) method.invoke(nbtTagCompound, key);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }


    public double getDouble(String key) {
        try {
            // The method is looked up on the held compound's runtime class rather than on the
            // static class. A failure returns 0, which looks the same as a stored 0.
            Method method = nbtTagCompound.getClass().getDeclaredMethod("getDouble", String.class);
            return (double) method.invoke(nbtTagCompound, key);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getString(String key) {
        Method method = null;
        try {
            // The result's toString is returned, and any reflection failure returns null.
            method = nbtTagCompound.getClass().getDeclaredMethod("getString", String.class);
            return method.invoke(nbtTagCompound, key).toString();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }


}

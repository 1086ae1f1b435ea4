/*
 * Parses the 如果 node's bracketed rule text into Conditional entries, compiles them into one
 * JavaScript function per node, and at runtime calls that function to pick which stored command
 * map to run. analysis joins the lines and dispatches each [keyword] through conditionalAnalysis,
 * either to conditionalPut for comparisons or to implementPut and analysisData for commands. All
 * of these append to the static function map through put, in source order. saveJavaScript turns
 * each node's list into if/else if/else blocks whose bodies return a numeric code, records each
 * code and its command map in resultMap, and drains function. implement later maps a living entity
 * to a function name, evaluates that function, and looks the returned code up in resultMap.
 */
package pers.tuershen.consumeitem.expression.analysis.factory.implement.analysis;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import pers.tuershen.consumeitem.ConsumeItemMain;
import pers.tuershen.consumeitem.entity.ConsumeEntity;
import pers.tuershen.consumeitem.expression.analysis.Analysis;
import pers.tuershen.consumeitem.expression.analysis.event.listener.ImplementListener;
import pers.tuershen.consumeitem.expression.analysis.factory.MonsterFactory;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.Implement;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.io.JavaScriptAnalysis;
import pers.tuershen.consumeitem.expression.analysis.factory.implement.io.JavaScriptFile;
import pers.tuershen.consumeitem.expression.analysis.util.Conditional;
import pers.tuershen.consumeitem.expression.annotation.ConditionalAnnotation;
import pers.tuershen.consumeitem.expression.annotation.NodeAnnotation;
import pers.tuershen.consumeitem.io.consume.stream.config.StreamMonster;

/**
 * 如果语法分析
 */
@NodeAnnotation(type = "如果")
public class LogicImplement extends Analysis implements ImplementListener {

    /**
     * Source of the prefix-keyed command tables read in analysisData, and the receiver of the raw
     * node lines at the end of analysis.
     */
    private MonsterFactory monsterFactory;
    /**
     * Generated script text; each analysis call makes a new buffer, which saveJavaScript fills and
     * writes out.
     */
    public StringBuffer js;
    /**
     * Accepts unsigned decimals only: "12" and "12.5" match, while "-3", "1e3" and ".5" do not, so
     * those are treated as text values.
     */
    private final static String regex = "^\\d{1,16}(\\.\\d{1,12})?$";
    /**
     * Operators that reject a non-numeric value; only these two exact words are checked here, and
     * the combined forms are not in this list.
     */
    private static String[] numberType = new String[]{"小于","大于"};
    /**
     * Variable names used by recorded comparisons; reset per analysis call and emitted as the
     * parameter list of every generated function.
     */
    public Set<String> params;

    /**
     * Static map from upper-cased node key to that node's ordered Conditional entries; a syntax
     * error removes the node's entry, and saveJavaScript removes entries as it emits them.
     */
    public static Map<String, List<Object>> function;

    /**
     * Commands of the current 执行 block, keyed by prefix character; replaced at each 执行 so that
     * blocks do not share a map.
     */
    private Map<String, Map<String,Object>> cmdMap;

    /**
     * Whether conditionalPut records the comparison it parses; each dispatch in
     * conditionalAnalysis sets it, and a 含有 connector clears it.
     */
    private boolean flag = true;

    /**
     * Holds the generated functions and their parameter names, and evaluates them in implement.
     */
    private JavaScriptAnalysis javaScript;

    /**
     * Per node, maps the code returned by a generated branch to the command map that branch runs.
     */
    private Map<String,Map<Long,Object>> resultMap;

    /**
     * Each construction replaces the shared static function map, discarding any entries still
     * pending in it.
     */
    public LogicImplement( MonsterFactory monsterFactory) {
        this.monsterFactory = monsterFactory;
        function = new HashMap<>();
        params = new HashSet<>();
        javaScript = new JavaScriptAnalysis();
        resultMap = new HashMap<>();
    }

    /**
     * 控制台解析
     * */
    @Override
    public void analysis(String key,String node, List<String> data) {
        // Both buffers are fresh per call, so parameters from an earlier node do not carry into
        // this one's functions.
        params = new HashSet<>();
        js = new StringBuffer();
        StringBuffer analysisBuffer = new StringBuffer();
        // Lines are joined with no separator, so a bracket may open on one line and close on the
        // next.
        data.forEach(analysisBuffer::append);
        char[] c = analysisBuffer.toString().toCharArray();
        // Each branch handler returns the index where scanning should resume; the loop's i++
        // continues just past it, and a returned c.length ends the scan.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '[') {
                StringBuffer value = new StringBuffer();
                for (int j = i+1; j < c.length; j++) {
                    // Spaces inside the keyword are dropped, so [ 如 果 ] reads as 如果.
                    if(c[j] == ' '){
                        continue;
                    }
                    if (c[j] == ']') {
                        i = conditionalAnalysis(key,value.toString(),c,j);
                        break;
                    }
                    value.append(c[j]);
                }
            }
        }
        // The raw lines go to the factory after parsing, even when a syntax error removed the
        // node's entries; saveJavaScript then emits whatever remains in function.
        this.monsterFactory.putConsole(key,node,data);
        saveJavaScript();
    }
    /**
     * 条件分析
     * */
    @ConditionalAnnotation(conditional = { "如果", "再如果" ,"否则","执行"},arithmetic = {"大于","小于","等于","不等于","大于等于","小于等于"})
    public int conditionalAnalysis(String key,String conditionalType,char[] c,int j){//如果
        // A Conditional is made per bracket keyword, so each 如果, 再如果, 否则 and 执行 becomes its own
        // list entry; the annotation's arithmetic list is what arithmeticType accepts as
        // comparison operators.
        Conditional conditional = null;
        switch (conditionalType){
            case "如果":{
                conditional = new Conditional();
                flag = true;
                return conditionalPut(key,c,j,"如果", conditional);
            }
            case "再如果":{
                flag = true;
                conditional = new Conditional();
                return conditionalPut(key,c,j,"再如果", conditional);
            }
            case "否则":{
                flag = true;
                conditional = new Conditional();
                // 否则 takes no operands, so it is stored at once and scanning resumes after its
                // closing bracket.
                conditional.setConditional("否则");
                put(key,conditional);
                return j;
            }
            case "执行":{
                flag = true;
                // analysisData fills this fresh map and stores it as this block's value.
                cmdMap = new HashMap<>();
                conditional = new Conditional();
                return implementPut(key,c,j,"执行", conditional);
            }
            default:{
                // An unknown keyword drops everything already stored for the node and returns
                // c.length to end the scan.
                logger("§c出现语法错误! 出错位置: §a"+key + " §c节点中 ，无法识别["+ "§b" +  conditionalType +"§c]指令");
                function.remove(key.toUpperCase());
                return c.length;
            }
        }
    }

    /**
     * 条件存储
     * */
    public int conditionalPut(String key, char[] c, int j , String type, Conditional conditional){
        // Expects %variable% [operator] <value> after index j; each part is found by scanning
        // forward for its opening character and using get for the closing one. From [如果] %hp% [大于]
        // <10> it records hp, 大于 and 10. Every failure logs the expected syntax, removes the
        // node's entries and returns c.length.
        for (int i = j+1; i < c.length; i++) {
            if(c[i] == '%'){
                // get returns the closing index and the space-free text, or -1 and null when the
                // closing mark is missing, which leads to the error below.
                List<Object> o = get(c,i,'%');
                i = (int)o.get(0);
                Object variable = o.get(1);
                if(variable!=null){
                    for (int k = i+1; k < c.length; k++) {
                        if(c[k] == '['){
                            List<Object> arithmeticValue = get(c,k,']');
                            i = (int)arithmeticValue.get(0);
                            Object arithmetic = arithmeticValue.get(1);
                            if(arithmetic!=null){
                                // The operator must be one of the arithmetic words on
                                // conditionalAnalysis's annotation, compared ignoring case.
                                if(arithmeticType( arithmetic.toString())){
                                    for (int l = i+1; l < c.length; l++) {
                                        if(c[l] == '<'){
                                            List<Object> values = get(c,l,'>');
                                            i = (int)values.get(0);
                                            Object value = values.get(1);
                                            if(value!=null){
                                                // A value that fails the numeric pattern is text,
                                                // and text cannot be used with 小于 or 大于.
                                                if(!value.toString().matches(regex)){
                                                    for(String item :numberType){
                                                        if(item.equalsIgnoreCase(arithmetic.toString())){
                                                            logger("§c出现语法错误! 出错位置: §a"+key + " §c节点中，字符类型的值不能比较大小, 错误详细:§a[" + type +"] %"+ variable + "% [" + arithmetic + "] <§c" + value+"§a>");
                                                            function.remove(key.toUpperCase());
                                                            return c.length;
                                                        }
                                                    }
                                                }
                                                if(flag){
                                                    conditional.setConditional(type);
                                                    conditional.setVariable(variable.toString());
                                                    conditional.setArithmetic(arithmetic.toString());
                                                    // Text values are quoted for the script: <abc>
                                                    // becomes 'abc', while <10> and <true> in any case
                                                    // stay bare.
                                                    if(!value.toString().matches(regex)){
                                                        if(!value.toString().equalsIgnoreCase("true") && !value.toString().equalsIgnoreCase("false")){
                                                            value = "'" + value.toString() + "'";
                                                        }
                                                    }
                                                    conditional.setValue(value.toString());
                                                    // Only recorded variables become function
                                                    // parameters, so a comparison read with flag off
                                                    // adds none.
                                                    params.add(variable.toString());
                                                }
                                                // Looks ahead for a connector bracket. 并且/或者 recurse
                                                // from the '>' position and append the next
                                                // comparison to the same Conditional. 含有 recurses
                                                // the same way with flag off, so its comparison is
                                                // read past but not recorded. So put runs once per
                                                // chain, at its deepest call.
                                                for (int m = i+1; m < c.length; m++) {
                                                    // Only the first bracket after the value decides: a
                                                    // connector recurses, and anything else, such as
                                                    // [执行], ends the chain.
                                                    if(c[m] == '['){
                                                        List<Object> conditionalValue = get(c,m,']');
                                                        Object conditionalType = conditionalValue.get(1);
                                                        if(conditional !=null){
                                                            if(conditionalType(conditionalType.toString())){
                                                                switch (conditionalType.toString()){
                                                                    case "并且" : case "或者" : {
                                                                        // Passing i, the '>' index, works because the
                                                                        // recursive call searches for the next '%' and so
                                                                        // steps over the connector bracket; the connector
                                                                        // word becomes that comparison's recorded type,
                                                                        // later written as && or ||.
                                                                        return conditionalPut(key,c,i,conditionalType.toString(), conditional);
                                                                    }
                                                                    case "含有":
                                                                    default:{
                                                                        flag = false;
                                                                        return conditionalPut(key,c,i,conditionalType.toString(), conditional);
                                                                    }
                                                                }
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }
                                                // Reached only by the last call of a chain;
                                                // returning the '>' index lets analysis meet the
                                                // following bracket, usually [执行].
                                                put(key,conditional);
                                                return i;
                                            }
                                            // Reached when '<' was found but no closing '>'
                                            // follows it.
                                            logger("§c出现语法错误! 出错位置: §a"+key + " §c节点中，正确语法应该是：§a[条件] %变量名% [表达式] §c<值>");
                                            function.remove(key.toUpperCase());
                                            return c.length;
                                        }
                                    }
                                }
                                // Reached for an unknown operator, and also when no '<' follows
                                // the operator.
                                logger("§c出现语法错误! 出错位置: §a"+key + " §c节点中，无法识别["+ "§a" +  arithmetic +"§c]表达式!");
                                function.remove(key.toUpperCase());
                                return c.length;
                            }
                            // Reached when '[' follows the variable but has no closing ']'.
                            logger("§c出现语法错误! 出错位置: §a"+key + " §c节点中，正确语法应该是: §a[条件] %变量名% §c[表达式] §a<值>");
                            function.remove(key.toUpperCase());
                            return c.length;
                        }
                    }
                }
                // Reached when the variable's '%' is unclosed or no '[' follows it.
                logger("§c出现语法错误! 出错位置: §a"+key + " §c节点中 ，正确语法应该是: §a[条件] §c%变量名% §a[表达式] <值>");
                function.remove(key.toUpperCase());
                return c.length;
            }
        }
        // Reached when no '%' appears after the keyword at all.
        logger("§c出现语法错误! 出错位置: §a"+key + " §c节点中 ，正确语法应该是: §a[条件] §c%变量名% §c[表达式] <值>");
        function.remove(key.toUpperCase());
        return c.length;
    }
    /**
     * 连接符判断: 并且 / 或者 / 含有
     * */
    @ConditionalAnnotation(conditional = {}, arithmetic = {"并且","或者","含有"})
    public int analysisArithmeticType(String key,char[] c,int l,Conditional conditional){
        // The annotation's arithmetic list is the connector vocabulary that conditionalType reads.
        // The body returns the start index unchanged unless a 并且 or 或者 bracket follows, in which
        // case the next comparison is parsed into the same Conditional; any other outcome clears
        // flag.
        int o = l;
        for (int m = l+1; m < c.length; m++) {
            if(c[m] == '['){
                List<Object> conditionalValue = get(c,m,']');
                l = (int)conditionalValue.get(0);
                Object conditionalType = conditionalValue.get(1);
                if(conditional !=null){
                    if(conditionalType(conditionalType.toString())){
                        switch (conditionalType.toString()){
                            case "并且" : case "或者" : {
                                return conditionalPut(key,c,l,conditionalType.toString(), conditional);
                            }
                            case "含有":
                            default:{
                                flag = false;
                            }
                        }
                        return o;
                    }
                }
            }
        }
        flag = false;
        return o;
    }

    /**
     * 执行指令存储
     */
    public int implementPut(String key,char[] c,int j,String type,Conditional conditional){
        // Scans command tokens such as ~name + @other; each prefix character selects a command
        // table in analysisData, and a c.length returned from there ends this loop too.
        int i;
        for (i = j+1; i < c.length; i++) {
            switch (c[i]){
                case '~':{
                    i = analysisData(key,c,i,"~",type, conditional);
                    break;
                }
                case '@':{
                    i = analysisData(key,c,i,"@",type, conditional);
                    break;
                }
                case '$':{
                    i = analysisData(key,c,i,"$",type, conditional);
                    break;
                }
                case '#':{
                    i = analysisData(key,c,i,"#",type, conditional);
                    break;
                }
                case '*':{
                    i = analysisData(key,c,i,"*",type, conditional);
                    break;
                }
                case '%':case '[':case '<':{
                    // Returning i-1 lets the i++ in analysis land on this character, so a
                    // following bracket is dispatched as a keyword.
                    return i-1;
                }
            }

        }
        return i;
    }

    /**
     * 提取字符 将字符片段传递给 key,value中
     * */
    public int analysisData( String key , char[] c , int j  , String type , String analysisType , Conditional  conditional ){
        // Collects the command name after the prefix, skipping spaces, until '+' (the next
        // command) or a clause delimiter, then resolves it in the factory's table for that prefix.
        StringBuffer bf = new StringBuffer();
        int i ;
        for (i = j + 1; i < c.length; i++) {
            if(c[i] == ' '){
                continue;
            }
            if(c[i] == '+'){
                break;
            }
            if(c[i] == '[' || c[i] == '<' || c[i] == '%'){
                // Stepping back one leaves the delimiter for implementPut, which then returns just
                // before it.
                i--;
                break;
            }
            bf.append(c[i]);
        }
        String value = bf.toString();
        // getSubDataMap must return a Hashtable for this prefix, or the cast throws
        // ClassCastException.
        Hashtable<String, Map<String,Object>> correct = (Hashtable<String, Map<String,Object>> ) monsterFactory.getSubDataMap(type);
        if(correct !=null){
            Map<String ,Object> cmd = correct.get(value);
            if(cmd !=null){
                // A # command fills its prefix slot directly, so a later # in the same block
                // replaces it; other prefixes collect name-to-command entries under their prefix.
                if("#".equalsIgnoreCase(type)){
                    cmdMap.put(type,cmd);
                    conditional.setValue(cmdMap);
                    conditional.setConditional(analysisType);
                    // put runs once per command, so a block with two commands adds the same
                    // Conditional twice; saveJavaScript skips an 执行 entry that follows another.
                    put(key,conditional);
                    return i;
                }else{
                    Map<String,Object> map = cmdMap.get(type);
                    if(map == null){
                        map = new HashMap<>();
                    }
                    map.put(value,cmd);
                    cmdMap.put(type,map);
                    conditional.setValue(cmdMap);
                    conditional.setConditional(analysisType);
                    put(key,conditional);
                    return i;
                }
            }
        }
        // An unknown name or prefix table ends both this block and the scan by returning c.length;
        // entries already stored stay in function.
        logger("§c出现错误！无法识别§a"+type + "" + value + "§c指令！出现错误的位置：§b"+key+"§c节点中!");
        return c.length;
    }

    /**
     * 判断是否符合表达式指令
     */
    public boolean arithmeticType(String arithmetic){
        try {
            // Finds conditionalAnalysis by its exact signature and matches the input, ignoring
            // case, against its annotation's arithmetic list; a missing method is printed and
            // treated as no match.
            Method method = this.getClass().getMethod("conditionalAnalysis",String.class,String.class,char[].class,int.class);
            if(method.isAnnotationPresent(ConditionalAnnotation.class)){
                ConditionalAnnotation conditionalAnnotation = method.getAnnotation(ConditionalAnnotation.class);
                String[] arithmeticValue = conditionalAnnotation.arithmetic();
                for(String item : arithmeticValue){
                    if(item.equalsIgnoreCase(arithmetic)){
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否符合判断模式
     */
    public boolean conditionalType(String conditional){
        Class<?> conditionalClass = this.getClass();
        try {
            // Reads the connector words from the annotation on analysisArithmeticType and matches
            // them ignoring case; a missing method counts as no match.
            Method conditionalMethod = conditionalClass.getDeclaredMethod("analysisArithmeticType",String.class,char[].class,int.class, Conditional.class);
            if(conditionalMethod.isAnnotationPresent(ConditionalAnnotation.class)){
                ConditionalAnnotation conditionalAnnotation = conditionalMethod.getAnnotation(ConditionalAnnotation.class);
                String[] conditionalArrays = conditionalAnnotation.arithmetic();
                for(String item : conditionalArrays){
                    if(item.equalsIgnoreCase(conditional)){
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 存储语义到实现方法
     */
    public void put(String key , Conditional conditional ){
        // Keys are upper-cased so that saveJavaScript lookups and error removals agree whatever
        // the config's case; list order is parse order, which saveJavaScript uses to pair each
        // branch with the 执行 after it.
        List<Object> functionMap = function.get(key.toUpperCase());
        if(functionMap == null){
            functionMap = new ArrayList<>();
        }
        functionMap.add(conditional);
        function.put(key.toUpperCase(),functionMap);
    }

    /**
     * 获取括号内字符
     *
     */
    public List<Object> get(char[] c , int i, int type){
        // The closer is compared as an int against each char, and spaces are removed from the
        // captured text, so % max hp % yields maxhp.
        StringBuffer value = new StringBuffer();
        for (int j = i+1; j < c.length; j++) {
            if(c[j] == ' '){
                continue;
            }
            if (c[j] == type) {
                return Arrays.asList(j,value.toString());
            }
            value.append(c[j]);
        }
        // Arrays.asList gives a fixed-size list; callers only read it.
        return Arrays.asList(-1,null);
    }


    /**
     * 转换成JavaScript
     *
     */
    public void saveJavaScript(){
        // Emits one function per stored node, and every one of them takes the parameter list built
        // from this.params.
        Set<String> node = function.keySet();
        StringBuffer params = new StringBuffer();

        Iterator<String> nodeIterator = node.iterator();

        // Count of if, else-if and else blocks left open, all closed after the next 执行 body.
        int openBlocks=0;

        // Running count of emitted 执行 bodies, mixed into each return code.
        int implementCount = 0;

        while (nodeIterator.hasNext()){
            String nodeValue = nodeIterator.next().toUpperCase();
            javaScript.addFunction(nodeValue);
            javaScript.addParams(nodeValue,this.params);

            // Joins parameters with commas and no trailing comma: {hp, level} gives hp,level in
            // set iteration order; an empty set leaves size at -1 and the list empty.
            int size = this.params.size() - 1;
            Iterator<String> paramsSet = this.params.iterator();
            while (paramsSet.hasNext()){
                String param = paramsSet.next();
                if(size==0){
                    params.append(param);
                    break;
                }
                params.append(param + ",");
                size --;
            }

            // Spaces become underscores so the node name is usable as a function name; implement
            // applies the same replacement when it calls the function.
            String nodeToValue = nodeValue.replace(" ","_");
            // The parameter string is also stored inside the function as a quoted variable.
            js.append("function "+ nodeToValue +"("+params.toString()+") {\n\tvar params = \'"+params.toString()+"\';");
            List<Object> conditionals = function.get(nodeValue);
            for (int i = 0 ; i < conditionals.size() ;i++){
                Conditional conditional = (Conditional) conditionals.get(i);
                List<String> conditionalList = conditional.getConditional();
                String firstType = conditionalList.get(0);
                switch (firstType){
                    case "如果":{
                        // With hp, 大于, 10 and a chained 并且 level 等于 'a', this and the loop below
                        // emit if( hp > 10 && level == 'a'.
                        js.append("\n\tif( "+conditional.getVariable().get(0) +" "+ getSerializeConditional(conditional.getArithmetic().get(0)) +" "+ conditional.getValue().get(0));
                        if(conditionalList.size() > 1){
                            for(int j = 1 ; j < conditionalList.size() ;j++){
                                append(getSerializeConditional(conditional.getConditional().get(j)), conditional.getVariable().get(j), getSerializeConditional(conditional.getArithmetic().get(j)), conditional.getValue().get(j));
                            }
                        }
                        // A block opens only when the next entry is 执行; otherwise the if gets an
                        // empty body and is closed at once.
                        if(i+1 < conditionals.size() ){
                            String code =  ((Conditional) conditionals.get(i+1)).getConditional().get(0);
                            if(!code.equalsIgnoreCase("执行")){
                                js.append("){\n\t}");
                                break;
                            }else{
                                js.append(") {");
                                openBlocks ++;
                                break;
                            }
                        }
                        js.append("){\n\t}");
                        break;
                    }
                    case "执行":{
                        String conditionalValue;
                        // With no previous entry, the value "fun" sends this entry to the default
                        // branch.
                        if(i == 0){
                            conditionalValue = "fun";
                        }else{
                            conditionalValue = ((Conditional) conditionals.get(i-1)).getConditional().get(0);
                        }
                        switch (conditionalValue){
                            // A repeated entry for the same block, added by put for each further
                            // command, so nothing is emitted again.
                            case "执行":{
                                continue;
                            }
                            default:{
                                implementCount ++;
                                Map<Long,Object> result = resultMap.get(nodeValue);
                                if(result == null){
                                    result =new HashMap<>();
                                }

                                // Arithmetic shift of the value list's hash, plus the counter: a
                                // hash of 100 with count 1 gives (100 >> 1) + 1 = 51.
                                long hashCode =  (conditional.getValue().hashCode() >> implementCount) + implementCount;

                                // The command map is stored under the code; the script returns the
                                // code as a string, and implement parses it back to a Long for
                                // this lookup.
                                result.put(hashCode,conditional.getValue().get(0));
                                resultMap.put(nodeValue,result);

                                js.append("\n\t\treturn '"+ hashCode +"';\n");


                                // Closes every open block with decreasing indentation: with
                                // openBlocks at 2 this writes two tabs then }, then one tab then
                                // }.
                                for(int j = 0 ; j < openBlocks ; j++ ){
                                    String indent = "";
                                    for(int k = openBlocks; k > j ; k --){
                                        indent += "\t";
                                    }
                                    js.append(indent + "}\n");
                                }
                                openBlocks = 0;
                            }
                        }
                        break;
                    }
                    case "再如果":{
                        js.append("\n\telse if( "+conditional.getVariable().get(0) +" "+ getSerializeConditional(conditional.getArithmetic().get(0)) +" "+ conditional.getValue().get(0));
                        if(conditionalList.size() > 1){
                            for(int j = 1 ; j < conditionalList.size() ;j++){
                                append(getSerializeConditional(conditional.getConditional().get(j)), conditional.getVariable().get(j), getSerializeConditional(conditional.getArithmetic().get(j)), conditional.getValue().get(j));
                            }
                        }
                        // 再如果 always opens a block and relies on the 执行 after it to close it.
                        js.append(") \n{");
                        openBlocks ++;
                        break;
                    }
                    case "否则":{
                        // 否则 likewise opens a block for the following 执行 body.
                        js.append("\telse {");
                        openBlocks ++;
                        break;
                    }
                }

            }
            js.append("\n}");
            // Each emitted node is removed so that a later save does not write it again.
            function.remove(nodeValue);

        }

        // The accumulated script is passed to JavaScriptFile in one call, after all nodes.
        JavaScriptFile.append(js.toString());

    }

    /**
     * Writes one chained comparison, such as " && level == 'a'", into the current if condition.
     */
    public void append(String conditional,String variable,String arithmetic,Object value){
        js.append(" "+conditional+" "+ variable +" " + arithmetic + " " + value);
    }

    public void logger(String info){
        ConsumeItemMain.plugin.getLogger().info(info);
    }


    /**
     * Maps the operator and connector words to JavaScript operators; any other word, 含有 included,
     * yields null.
     */
    public String getSerializeConditional(String value){
        switch (value){
            case "大于" : return ">";
            case "等于" : return "==";
            case "小于" : return "<";
            case "并且" : return "&&";
            case "或者" : return "||";
            case "不等于" : return "!=";
            case "大于等于" : return ">=";
            case "小于等于" : return "<=";
        }
        return null;
    }

    @Override
    public void implement(LivingEntity lv,StreamMonster monsterStream,Player player) {
        // Functions are registered under the upper-case type name, "PLAYER" for players. Only
        // names that saveJavaScript registered run.
        String name = lv.getType().name().toUpperCase();
        if(lv instanceof Player){
            name = "PLAYER";
        }
        if(javaScript.hasFunction(name)){
            ConsumeEntity entity = new ConsumeEntity(lv);
            Object[] value = entity.getParams(javaScript.getParams(name));
            String fun = name.replace(" ","_");
            // A null result means no branch returned a code, so nothing runs.
            Object implement = javaScript.getJavaScriptReturn(fun, value);
            if(implement == null){
                return;
            }
            // The returned code string, for example '51', becomes 51L to match the resultMap key.
            Long code = Long.valueOf(implement.toString());
            Map<Long,Object> implementObject = resultMap.get(name);
            Object implementValue = implementObject.get(code);
            // The command map stored for that branch is run for the entity.
            Implement.implement(lv,implementValue,monsterStream,player);
        }
    }
}

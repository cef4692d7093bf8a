/*
 * Groups integer constants into two nested interfaces: RequestCodes holds four-digit values from
 * 1000 to 9999, and ErrorCodes holds five-digit values starting with 4. Each name only repeats its
 * value, so callers must compare against the names rather than infer anything from them.
 */
package unnamed;

public class ResultCodes {
    
    /**
     * Interface fields are implicitly public static final, so the written modifiers add nothing.
     * The declaration order is not numeric: 8888, 8887 and 7777 come before 3001, and 2015 and
     * 2014 follow 3002.
     */
    public interface RequestCodes {
        
        public static final int CODE_1000 = 1000;
        
        public static final int CODE_1001 = 1001;
        
        public static final int CODE_1002 = 1002;
        
        public static final int CODE_1003 = 1003;
        
        public static final int CODE_1008 = 1008;
        
        public static final int CODE_2001 = 2001;
        
        public static final int CODE_2002 = 2002;
        
        public static final int CODE_2003 = 2003;
        
        public static final int CODE_2004 = 2004;
        
        public static final int CODE_2005 = 2005;
        
        public static final int CODE_2006 = 2006;

        public static final int CODE_2007 = 2007;

        public static final int CODE_8888 = 8888;

        public static final int CODE_8887 = 8887;
        
        public static final int CODE_7777 = 7777;
        
        public static final int CODE_3001 = 3001;
        
        public static final int CODE_3002 = 3002;

        public static final int CODE_2015 = 2015;
        
        public static final int CODE_2014 = 2014;
    
        public static final int CODE_3838 = 3838;

        public static final int CODE_9999 = 9999;
    }
    
    /**
     * As a member of a class this interface is implicitly static; the explicit modifier changes
     * nothing. The 403xx group defines 40301 through 40306 and then jumps to 40313.
     */
    public static interface ErrorCodes {
        
        public static final int CODE_40001 = 40001;
        
        public static final int CODE_40102 = 40102;
        
        public static final int CODE_40103 = 40103;
        
        public static final int CODE_40201 = 40201;
        
        public static final int CODE_40210 = 40210;
        
        public static final int CODE_40301 = 40301;
        public static final int CODE_40302 = 40302;
        public static final int CODE_40303 = 40303;
        public static final int CODE_40304 = 40304;
        public static final int CODE_40305 = 40305;
        public static final int CODE_40306 = 40306;
        public static final int CODE_40313 = 40313;
        
        public static final int CODE_44001 = 44001;
        
        public static final int CODE_45000 = 45000;
        public static final int CODE_45001 = 45001;
    }
}

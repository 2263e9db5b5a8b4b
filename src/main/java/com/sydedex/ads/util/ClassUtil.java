/*
 * Reports whether a class can be loaded by name; loading it also initializes it.
 */
package com.sydedex.ads.util;

public class ClassUtil {

    public static boolean isClassExists(String className) {
        try{
            Class clazz = Class.forName(className);
            return clazz != null;
        }catch (ClassNotFoundException e){
            return false;
        }
    }

}

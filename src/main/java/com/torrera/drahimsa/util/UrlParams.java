/*
 * buildParam("id","5") gives "id=5&"; a null param gives "" so it is left out.
 */
package com.torrera.drahimsa.util;

public class UrlParams {

public static String buildParam(String title,String param){

if(param!=null){

return title.concat("=").concat(param).concat("&");

}

return "";
}

public static Object nullToEmpty(Object param){

if(param==null){
return "";
}

return param;
}

}

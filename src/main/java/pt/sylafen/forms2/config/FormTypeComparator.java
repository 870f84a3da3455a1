/*
 * Orders form types alphabetically by short description, e.g. "Anexo A" (QP) before "Anexo B"
 * (FEST). DataCenter keys its TreeMap with this, and the twelve descriptions are all distinct, so
 * no two types collide as keys.
 */
package pt.sylafen.forms2.config;

import java.util.Comparator;

public class FormTypeComparator implements Comparator<FormType> 
{
	@Override
	public int compare(FormType obj1, FormType obj2) 
 	{
		int i;
		
		i = obj1.getShortDescription().compareTo(obj2.getShortDescription());
		
		return i;
	}
}

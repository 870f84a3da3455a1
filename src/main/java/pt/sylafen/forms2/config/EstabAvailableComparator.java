/*
 * Orders establishments by comparing their ids as strings; when either is HQ the result is
 * multiplied by 10000, which keeps its sign.
 */
package pt.sylafen.forms2.config;

import java.util.Comparator;

import pt.sylafen.forms2.app.SEstab;

public class EstabAvailableComparator implements Comparator<SEstab> 
{
	@Override
	public int compare(SEstab obj1, SEstab obj2) 
	{
		int i;
		
		i = obj1.getId().compareTo(obj2.getId());
		
		if(obj1.isHq() || obj2.isHq())
			i*=10000;
		
		return i;
	}
}

package pt.sylafen.forms2.config;

import java.util.Comparator;

import pt.sylafen.forms2.engine.EstabRef;

public class EstabComparator implements Comparator<EstabRef> 
{
	@Override
	public int compare(EstabRef obj1, EstabRef obj2) 
 	{
		String compare1, compare2;
		int i;
		
		// Pads ids with leading zeros to eight characters so numeric ids compare by value, e.g.
		// "42" becomes "00000042" and sorts before "00000100".
		compare1 = String.format("%8s",obj1.getEstabId()).replace(" ", "0");
		compare2 = String.format("%8s",obj2.getEstabId()).replace(" ", "0");
		
		i = compare1.compareTo(compare2);
		
		// When only one ref is HQ, an HQ in obj1 makes the result non-positive and an HQ in obj2 makes it non-negative, so
		// HQ refs sort first.
		if(obj1.isHQ() && !obj2.isHQ())
			if (i < 0)
				i = i * 10000;
			else
				i = i * (-10000);
		if(obj2.isHQ() && !obj1.isHQ())
			if (i < 0)
				i = i * (-10000);
			else
				i = i * 10000;
		
		return i;
	}
}

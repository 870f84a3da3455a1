/*
 * Records, per form type, which establishments are active and writes them as XML. addEstabRef
 * builds one list per type and skips ids already present. markExistences then flags each ref whose
 * id the given SEntity knows. getAllEstabs, hasHQ and isEstabHq consider only flagged refs, while
 * hasSomethin and getXML look at every stored ref.
 */
package pt.sylafen.forms2.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import pt.sylafen.forms2.app.SEntity;
import pt.sylafen.forms2.config.FormType;

public class ActiveEstabs {
	private String yearRef;
	private HashMap<FormType, List<EstabRef>> estabs;
	
	public ActiveEstabs() {
		this.estabs = new HashMap<FormType, List<EstabRef>>(7);
		
		// yearRef starts from a fixed default until setYearRef replaces it; getXML writes it into
		// the year_ref attribute.
		this.yearRef = "2010";
	}

	public String getYearRef() {
		return yearRef;
	}

	public void setYearRef(String yearRef) {
		this.yearRef = yearRef;
	}
	
	public void addEstabRef(FormType type, EstabRef ref)
	{
		List<EstabRef> eL = this.estabs.get(type);
		
		if(eL == null)/* Nova lista para o tipo de formulario */
		{
			this.estabs.put(type, new ArrayList<EstabRef>());
			this.estabs.get(type).add(ref);
			return;
		}
		
		/* Não adiciona se já existir.*/
		for(EstabRef r:eL)
			if(Objects.equals(r.getEstabId(), ref.getEstabId()))
				return;
		
		this.estabs.get(type).add(ref);
	}
	
	/**
	 * True once any ref was added for the type, even if none is flagged as existing.
	 */
	public boolean hasSomethin(FormType type)
	{	
		if(this.estabs.get(type)!=null)
			return true;
		
		return false;
	}
	
	/**
	 * Matches only refs flagged as existing and returns the HQ flag of the first with that id; any
	 * exception is printed and reported as false.
	 */
	public boolean isEstabHq(FormType type, String estab_id)
	{
		List<EstabRef> list;
		
		try
		{
			if((list = this.estabs.get(type)) == null)
				return false;
			
			for(EstabRef estab:list)
				if(estab.exists() && estab.getEstabId().equals(estab_id))
					return estab.isHQ();
			
			return false;
			
		}catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	
	public List<EstabRef> getAllEstabs(FormType type)
	{
		List<EstabRef> estab, retorno;
		
		//Returna lista com os estabelecimeentos. Se o tipo for QP, coloca a SEDE em primeiro.
		estab= this.estabs.get(type);
		
		// Example: refs [A, HQ, B] for QP become [HQ, A, B], and other types keep insertion order.
		// With several HQ refs, the last one ends up first.
		if(type==FormType.QP && estab != null)
		{
			//Itera para descobrir a sede.
			retorno = new LinkedList<EstabRef>(); 
			
			for(EstabRef ee:estab)
				if(ee.isHQ())
					retorno.add(0,ee);
				else
					retorno.add(ee);
			estab = retorno;
		}

		// Non-existing refs are dropped after the reordering; a type with no list yields an empty
		// list, never null.
		retorno = new LinkedList<EstabRef>();
		if (estab != null)
		{
			for (EstabRef er : estab)
				if (er.exists())
					retorno.add(er);
			
			return retorno;
		}
		else
			return retorno;
	}
	
	public boolean hasHQ(FormType qp)
	{
		List<EstabRef> aux;
		
		if((aux = this.estabs.get(qp)) == null)
			return false;
		
		for(EstabRef estab:aux)
			if(estab.isHQ() && estab.exists())
				return true;
		
		return false;
	}
	
	public void markExistences(SEntity entity, FormType type)
	{
		List<EstabRef> list;
		
		// Only ever sets flags to true; refs not found in the entity keep their current flag.
		if ((list = this.estabs.get(type))!=null)
			for(EstabRef er:list)
				if(entity.getEntityEstabById(er.getEstabId()+"")!=null)
					er.setExists(true);
	}
	
	public String getXML()
	{
		StringBuilder xml = new StringBuilder();
		List<EstabRef> list;
		
		xml.append("<active_estabs year_ref=\""+this.yearRef+"\">");	//active_estabs INI
		
		// Iterating FormType.values() gives every type an estabs element, left empty when nothing
		// was added for it.
		for(FormType type:FormType.values())
		{
			xml.append("<estabs annex=\""+type+"\">");					//estabs INI
			if((list = estabs.get(type)) != null)
				for(EstabRef estab:list)
					xml.append("<estab hq=\""+estab.isHQ()+"\" id=\""+estab.getEstabId()+"\"/>");
			xml.append("</estabs>");									//estabs FIM
		}
		xml.append("</active_estabs>");									//active_estabs FIM
		return xml.toString();
	}
}

package pt.gov.symetor.gep.ru.launcher.dataCenter;

import java.util.LinkedList;

import org.dom4j.Element;

import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.validations.ValMsgRepository;
import pt.sylafen.forms2.engine.validations.ValidationCell;
import pt.sylafen.forms2.engine.validations.ValidationMsg;

/**
 * 
 * Gestor de “output” de erros em formato xml do Formulário Externo RU
 *
 */
public class ErrorManager_xml {
  
  public ErrorManager_xml() {};
  
  /**
   * Processa validacoes e adiciona nos à árvore de XML
   * @param father  Elemento Pai onde ser criada árvore
   * @param rep Repositório de validações da arvore
   */
  public void outputErrorsXML(Element father, ValMsgRepository<ValidationCell> rep) {    
    
    // Each cell repository becomes one child of father, tagged with its form type's XML tag. Types
    // split by establishment use the entity-plus-estabs layout.
    for(ValMsgRepository.CellRepository cell : rep.getCellRepository()) {
      if (cell.getType().isByEstabs()) {
        this.processNodeEstabsToXML(father, cell.getRoot(), cell.getType());
      } else {
        this.processNodeWithoutEstabToXML(father, cell.getRoot(), cell.getType());
      }
      
    }
  }
   
  /**
   * Processa cell, separando os dados da entidade dos estabelecimentos, e coloca-os na árvore
   * @param father  Elemento Pai onde ser criada árvore
   * @param cell  Nó a ser colocado na árvore
   * @param type  Tipo de formulário
   */
  private void processNodeEstabsToXML(Element father, ValidationCell cell, FormType type) 
  {
    LinkedList<ValidationCell> estabs = new LinkedList<ValidationCell>();
    LinkedList<ValidationCell> entity = new LinkedList<ValidationCell>(); 
    
    // Only direct children are split. Those whose path starts with "Estab" are establishments; the
    // rest belong to the entity and are written first, directly under the form element.
    for(ValidationCell son : cell.getSons()) {
      if (son.getPath().startsWith("Estab")) {
        estabs.add(son);
      } else {
        entity.add(son);
      }
    }
    
    // Construir corpo XML e processar
    Element elem = father.addElement(type.getXmlTag());
    elem.addAttribute("desc", type.getShortDescription());
            
    if (entity.size() > 0) {
      for(ValidationCell ent : entity) {
        this.processNodeToXML(ent, elem);
      }
    }
    
    if (estabs.size() > 0) {
      Element estabsElement = elem.addElement("estabs");
      
      for(ValidationCell estab : estabs) {
        Element estabElement = estabsElement.addElement("estab");
        String path = estab.getPath();
        // The id is everything after the first underscore, so "Estab_123" gives "123". Without an
        // underscore, indexOf returns -1 and the whole path is kept.
        int firstIndex = path.indexOf("_");
        path = path.substring(firstIndex + 1);
        estabElement.addAttribute("id", path);
        estabElement.addAttribute("desc", "Estab: " + path);

        this.processNodeToXML(estab, estabElement);
      }
    }
  }
  
  private void processNodeWithoutEstabToXML(Element father, ValidationCell cell, FormType type) {
    Element elem = father.addElement(type.getXmlTag());
    elem.addAttribute("desc", type.getShortDescription());
    this.processNodeToXML(cell, elem);
  }
    
  /**
   * Recursive. A cell with a null or empty binding writes into output itself, so its messages and
   * children merge into the parent element.
   */
  private void processNodeToXML(ValidationCell cell, Element output) {
    
    Element elemNode = null;
    
    if (cell.getBinding() == null || "".equals(cell.getBinding())) {
      elemNode = output;
    }
    else {
      if (cell.hasIndex()) {
        elemNode = output.addElement(cell.getBinding());
        elemNode.addAttribute("index", "" + cell.getIndex());
      } else {
        elemNode = output.addElement(cell.getBinding());
      }
    }
    
    if (cell instanceof LauncherValidationCell) {
      // desc is set only when absent, so descriptions already written for the form or
      // establishment are not replaced.
      if (elemNode.attributeValue("desc") == null && cell.getDescription() != null) {
        elemNode.addAttribute("desc", "" + cell.getDescription());
      }
    }
    
    if (cell.getMsgs() != null) {
      for(ValidationMsg msg : cell.getMsgs()) {
        Element elemMsg = elemNode.addElement("msg");
        // Alerts are typed "alerta"; every other message is "erro".
        if (msg.isAlert()) {
          elemMsg.addAttribute("type", "alerta");
        } else {
          elemMsg.addAttribute("type", "erro");
        }
        
        elemMsg.setText(msg.getMsg());
      }
    }
    
    if (cell.getSons() != null) {
      for(ValidationCell son: cell.getSons()) {
        this.processNodeToXML(son, elemNode);
      }
    }
  }
  
}

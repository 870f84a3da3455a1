package pt.sylafen.forms2.tables;

public interface ITable {
    String getTableName();

    // devolve array (id, descrição, campos extra)
    Object[][] getElements();

    // devolve a descrição do elemento com id "id"
    String getElementDesc(String id);

    /**
     * devolve a descrição do elemento da tabela actual com id "id" que está
     * relacionado com um elemento com id "relatedId" da tabela "relatedTable"
     */
    String getElementRelatedDesc(String id, ITable relatedTable, String relatedId);

    String getElementRelatedDesc(String[] ids, String[] table, String returnField);

    // array (descrição, campos extra)
    Object[] getElementFullDesc(String id);

    // array (id, descrição, campos extra) da tabela actual relacionados com
    // "relatedTable" com o id "relatedId"
    Object[][] getElementsRelated(ITable relatedTable, String relatedId);

}

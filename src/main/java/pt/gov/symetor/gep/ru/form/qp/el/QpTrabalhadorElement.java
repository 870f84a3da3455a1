/*
 * Models one worker row of a form as a group of named fields, each field id being the group's own
 * id plus a suffix such as ".NOME". After construction the caller fills the group once, with
 * buildTrabalhador for a fresh row or with cloneElements to build the same fields from another
 * row's elements already registered in the form. Some setValue overrides normalise input before
 * storing it: the PNT field is left-padded to three characters and most money fields get a ",00"
 * suffix. validate runs the group's own checks and every field's checks, and toString shows the
 * worker's NOME value.
 */
package pt.gov.symetor.gep.ru.form.qp.el;

import java.io.Serializable;

import pt.gov.symetor.gep.ru.form.qp.QPForm;
import pt.sylafen.forms2.form.actions.IFormActions;
import pt.sylafen.forms2.form.el.AbstractGroup;
import pt.sylafen.forms2.form.el.DecimalElement;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

public class QpTrabalhadorElement
    extends AbstractGroup<QpTrabalhadorElement, FormElement>
    implements Serializable {

    /**
     * Fixed so that serialized rows stay readable as long as the class's serialized shape is
     * unchanged.
     */
    private static final long serialVersionUID = -7439813620489409957L;

    /**
     * Set by buildTrabalhador or cloneElements and null until one of them runs; it is never passed
     * to addElement, so it is not one of this group's added elements and is reachable only through
     * getMotivoDummy.
     */
    private GenericElement motivoDumy;


    /**
     * Creates an empty group; the fields come later from buildTrabalhador.
     */
    public QpTrabalhadorElement(String id, IFormActions form) {
        super(id, form);
    }


    /**
     * Hands the other row to the superclass only; no child fields are created here, so
     * cloneElements must still be called with the form.
     */
    public QpTrabalhadorElement(String id, IFormActions form, QpTrabalhadorElement other) {
        super(id, form, other);
    }


    /**
     * Returns true whatever the fields hold, so a row with every field empty still reports a
     * value.
     */
    @Override
    public boolean hasValue() {
        return true;
    }


    /**
     * The worker's own validations, then each of its fields, every field recording its own
     * errors; the row is valid only when all of them are.
     */
    @Override
    public boolean validate() {
        // The group's own result seeds the flag, and each field's result is then folded in.
        boolean valid = super.validate();
        for (FormElement el : getAllElements()) {
            // The &= operator evaluates el.validate() even after valid is already false, so every
            // field's check runs.
            valid &= el.validate();
        }
        // Stores the combined result in the inherited flag after all fields are checked, so it
        // reflects the fields and not only the group's own checks.
        this.valid = valid;
        return valid;
    }


    public GenericElement getMotivoDummy() {
        return motivoDumy;
    }


    /**
     * Creates every field of a new row in a fixed order under ids built from this group's id; for
     * a group id "T1" the name field becomes "T1.NOME". No check is made for fields already
     * present, so it is meant to run once per row.
     */
    public void buildTrabalhador(QPForm qp) {

        /**
         * Define os campos do trabalhador
         */
        addElement(new GenericElement(getId() + ".NOME", qp));
        addElement(new GenericElement(getId() + ".IRA", qp));
        addElement(new GenericElement(getId() + ".NISS", qp));
        addElement(new GenericElement(getId() + ".SEXO", qp));
        addElement(new GenericElement(getId() + ".DATA_NASC", qp));
        addElement(new GenericElement(getId() + ".DATA_ENTR", qp));
        addElement(new GenericElement(getId() + ".DATA_ULT_PROM", qp));
        addElement(new GenericElement(getId() + ".TIPO_CONTRATO", qp));
        addElement(new GenericElement(getId() + ".NACIONALIDADE", qp));
        addElement(new GenericElement(getId() + ".HABILITACOES", qp));
        addElement(new GenericElement(getId() + ".SITUACAO_PROF", qp));
        addElement(new GenericElement(getId() + ".PROFISSAO", qp));
        addElement(new GenericElement(getId() + ".IRCT", qp));
        addElement(new GenericElement(getId() + ".APLIC_IRCT", qp));
        addElement(new GenericElement(getId() + ".CAT_PROF", qp));
        addElement(new GenericElement(getId() + ".NIVEL_QUALIF", qp));
        addElement(new GenericElement(getId() + ".RDT", qp));
        // Worked cases of the padding below: "7" becomes "007", " 42 " is trimmed to "42" and
        // becomes "042", "123" and "1234" are stored unchanged, and non-digits are padded too, so
        // "A" becomes "00A".
        addElement(new GenericElement(getId() + ".PNT", qp) {

            // completa com zeros à esquerda até três dígitos
            @Override
            public void setValue(String newValue) {

                if (newValue != null) {
                    newValue = newValue.trim();
                }
                // Only lengths 1 and 2 are padded, and the check runs after trimming; an empty or
                // null value reaches super.setValue unchanged.
                if (newValue != null && newValue.length() == 1) {
                    newValue = "00" + newValue;
                }
                else if (newValue != null && newValue.length() == 2) {
                    newValue = "0" + newValue;
                }

                super.setValue(newValue);
            }
        });

        addElement(new GenericElement(getId() + ".DUR_TEMP_TRAB", qp));
        addElement(new GenericElement(getId() + ".ORG_TEMP_TRAB", qp));

        // Worked cases: "1500" becomes "1500,00", "1500,5" stays as is, "" and "   " end as "" and
        // null stays null.
        addElement(new DecimalElement(getId() + ".REM_DEVIDA_OUT", qp) {

            // acrescenta ",00" a valores sem parte decimal
            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    // Any comma counts as a decimal part, so "1,5" is not widened to "1,50", while
                    // "1.500" has no comma and becomes "1.500,00".
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });

        // This is the same normalisation as in REM_DEVIDA_OUT. Every money DecimalElement below
        // repeats it, including those in cloneElements, so all copies must change together.
        addElement(new DecimalElement(getId() + ".REM_PAGA_OUT", qp) {

            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });


        // lista de motivos
        addElement(new GenericGroup(getId() + ".MOTIVOS", qp));
        // The reason element is created alongside the other fields but kept in its own field
        // instead of the group.
        motivoDumy = new GenericElement(getId() + ".MOTIVO_REM_INF", qp);
        // Unlike the money fields around it, this decimal field has no setValue override, so "10"
        // is stored as "10" without ",00".
        addElement(new DecimalElement(getId() + ".HORAS_REM_OUT", qp));
        addElement(new DecimalElement(getId() + ".SUB_REF_OUT", qp) {

            @Override
            public void setValue(String newValue) {

                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });
        addElement(new DecimalElement(getId() + ".SUB_TURN_OUT", qp) {

            @Override
            public void setValue(String newValue) {

                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }

        });
        addElement(new DecimalElement(getId() + ".OUTROS_SUB", qp) {

            @Override
            public void setValue(String newValue) {

                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });
        addElement(new DecimalElement(getId() + ".PREST_IRREGULAR", qp) {

            @Override
            public void setValue(String newValue) {

                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });
        addElement(new DecimalElement(getId() + ".REM_SUPLEMENTAR", qp) {

            @Override
            public void setValue(String newValue) {

                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });
        // A plain text field, so no decimal suffix is added to the overtime hours.
        addElement(new GenericElement(getId() + ".HORAS_SUPLEMENTAR", qp));

        // horas por ano
        GenericGroup horasAno = new GenericGroup(getId() + ".HORAS_ANO", qp);
        horasAno.addElement(new GenericElement(getId() + ".HORAS_ANO.HORAS_1_ART227", qp));
        horasAno.addElement(new GenericElement(getId() + ".HORAS_ANO.HORAS_2_ART227", qp));

        // The subgroup is filled before it is added, so it joins this row with both children
        // already in place.
        addElement(horasAno);

    }


    @Override
    public String toString() {

        // Returns the NOME field's value, or null when that field does not exist, as before
        // buildTrabalhador or cloneElements has run; the cast expects that field to be a
        // GenericElement.
        if (getGroupElement(getId() + ".NOME") != null) {
            return ((GenericElement) getGroupElement(getId() + ".NOME")).getValue();
        }

        return null;
    }


    /**
     * Rebuilds the same field set as buildTrabalhador, in the same order, but each new field
     * receives as its third argument the field of the other row found in the form by that row's id
     * plus the same suffix. The other row's fields must already be registered in qp under those
     * ids; a registered element of another type makes the cast throw ClassCastException.
     */
    public void cloneElements(QPForm qp, QpTrabalhadorElement other) {

        // The other row's id is the prefix for every lookup, while the new fields take this row's
        // id.
        String otherId = other.getId();


        // For row "T2" cloned from "T1", this creates "T2.NOME" from the element registered as
        // "T1.NOME".
        addElement(new GenericElement(getId() + ".NOME", qp,
                (GenericElement) qp.getElement(otherId + ".NOME")));

        addElement(new GenericElement(getId() + ".IRA", qp,
                (GenericElement) qp.getElement(otherId + ".IRA")));
        addElement(new GenericElement(getId() + ".NISS", qp,
                (GenericElement) qp.getElement(otherId + ".NISS")));
        addElement(new GenericElement(getId() + ".SEXO", qp,
                (GenericElement) qp.getElement(otherId + ".SEXO")));
        addElement(new GenericElement(getId() + ".DATA_NASC", qp,
                (GenericElement) qp.getElement(otherId + ".DATA_NASC")));
        addElement(new GenericElement(getId() + ".DATA_ENTR", qp,
                (GenericElement) qp.getElement(otherId + ".DATA_ENTR")));
        addElement(new GenericElement(getId() + ".DATA_ULT_PROM", qp,
                (GenericElement) qp.getElement(otherId + ".DATA_ULT_PROM")));
        addElement(new GenericElement(getId() + ".TIPO_CONTRATO", qp,
                (GenericElement) qp.getElement(otherId + ".TIPO_CONTRATO")));
        addElement(new GenericElement(getId() + ".NACIONALIDADE", qp,
                (GenericElement) qp.getElement(otherId + ".NACIONALIDADE")));
        addElement(new GenericElement(getId() + ".HABILITACOES", qp,
                (GenericElement) qp.getElement(otherId + ".HABILITACOES")));
        addElement(new GenericElement(getId() + ".SITUACAO_PROF", qp,
                (GenericElement) qp.getElement(otherId + ".SITUACAO_PROF")));
        addElement(new GenericElement(getId() + ".PROFISSAO", qp,
                (GenericElement) qp.getElement(otherId + ".PROFISSAO")));
        addElement(new GenericElement(getId() + ".IRCT", qp,
                (GenericElement) qp.getElement(otherId + ".IRCT")));
        addElement(new GenericElement(getId() + ".APLIC_IRCT", qp,
                (GenericElement) qp.getElement(otherId + ".APLIC_IRCT")));
        addElement(new GenericElement(getId() + ".CAT_PROF", qp,
                (GenericElement) qp.getElement(otherId + ".CAT_PROF")));
        addElement(new GenericElement(getId() + ".NIVEL_QUALIF", qp,
                (GenericElement) qp.getElement(otherId + ".NIVEL_QUALIF")));
        addElement(new GenericElement(getId() + ".RDT", qp,
                (GenericElement) qp.getElement(otherId + ".RDT")));
        // Carries the same three-character padding as the PNT field built in buildTrabalhador, so
        // values set on the copied row are normalised the same way.
        addElement(new GenericElement(getId() + ".PNT", qp,
                (GenericElement) qp.getElement(otherId + ".PNT")) {

            // Gives this anonymous subclass its own serialized identity.
            private static final long serialVersionUID = -3221633880598174379L;


            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && newValue.length() == 1) {
                    newValue = "00" + newValue;
                }
                else if (newValue != null && newValue.length() == 2) {
                    newValue = "0" + newValue;
                }

                super.setValue(newValue);
            }
        });

        addElement(new GenericElement(getId() + ".DUR_TEMP_TRAB", qp,
                (GenericElement) qp.getElement(otherId + ".DUR_TEMP_TRAB")));
        addElement(new GenericElement(getId() + ".ORG_TEMP_TRAB", qp,
                (GenericElement) qp.getElement(otherId + ".ORG_TEMP_TRAB")));

        // Money fields in the copy keep the ",00" normalisation; "1500" set here becomes
        // "1500,00", just as on the built row.
        addElement(new DecimalElement(getId() + ".REM_DEVIDA_OUT", qp,
                (DecimalElement) qp.getElement(otherId + ".REM_DEVIDA_OUT")) {

            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });

        addElement(new DecimalElement(getId() + ".REM_PAGA_OUT", qp,
                (DecimalElement) qp.getElement(otherId + ".REM_PAGA_OUT")) {

            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });

        // lista de motivos
        addElement(new GenericGroup(getId() + ".MOTIVOS", qp,
                (GenericGroup) qp.getElement(otherId + ".MOTIVOS")));
        // The reason field of the copy is looked up by the other row's MOTIVO_REM_INF id and again
        // kept outside the group's added elements.
        motivoDumy = new GenericElement(getId() + ".MOTIVO_REM_INF", qp,
                (GenericElement) qp.getElement(otherId + ".MOTIVO_REM_INF"));
        // As in buildTrabalhador, the hours field has no setValue override, so no ",00" is
        // appended.
        addElement(new DecimalElement(getId() + ".HORAS_REM_OUT", qp,
                (DecimalElement) qp.getElement(otherId + ".HORAS_REM_OUT")));
        addElement(new DecimalElement(getId() + ".SUB_REF_OUT", qp,
                (DecimalElement) qp.getElement(otherId + ".SUB_REF_OUT")) {

            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });
        addElement(new DecimalElement(getId() + ".SUB_TURN_OUT", qp,
                (DecimalElement) qp.getElement(otherId + ".SUB_TURN_OUT")) {

            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });
        addElement(new DecimalElement(getId() + ".OUTROS_SUB", qp,
                (DecimalElement) qp.getElement(otherId + ".OUTROS_SUB")) {

            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });
        addElement(new DecimalElement(getId() + ".PREST_IRREGULAR", qp,
                (DecimalElement) qp.getElement(otherId + ".PREST_IRREGULAR")) {

            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });
        addElement(new DecimalElement(getId() + ".REM_SUPLEMENTAR", qp,
                (DecimalElement) qp.getElement(otherId + ".REM_SUPLEMENTAR")) {

            @Override
            public void setValue(String newValue) {
                if (newValue != null) {
                    newValue = newValue.trim();
                }
                if (newValue != null && !"".equals(newValue)) {
                    if (!newValue.contains(",")) {
                        newValue = newValue + ",00";
                    }
                }
                super.setValue(newValue);
            }
        });
        addElement(new GenericElement(getId() + ".HORAS_SUPLEMENTAR", qp,
                (GenericElement) qp.getElement(otherId + ".HORAS_SUPLEMENTAR")));

        // horas por ano
        GenericGroup horasAno = new GenericGroup(getId() + ".HORAS_ANO", qp,
                (GenericGroup) qp.getElement(otherId + ".HORAS_ANO"));
        // The lookup id carries the subgroup path, so "T1.HORAS_ANO.HORAS_1_ART227" is the source
        // for "T2.HORAS_ANO.HORAS_1_ART227".
        horasAno.addElement(new GenericElement(getId() + ".HORAS_ANO.HORAS_1_ART227", qp,
                (GenericElement) qp.getElement(otherId + ".HORAS_ANO.HORAS_1_ART227")));
        horasAno.addElement(new GenericElement(getId() + ".HORAS_ANO.HORAS_2_ART227", qp,
                (GenericElement) qp.getElement(otherId + ".HORAS_ANO.HORAS_2_ART227")));

        // As in buildTrabalhador, the subgroup joins this row only after both of its children are
        // in place.
        addElement(horasAno);

    }
}

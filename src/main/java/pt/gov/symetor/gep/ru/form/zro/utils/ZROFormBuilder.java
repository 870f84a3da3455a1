/*
 * Builds the in-memory element tree for a ZRO form on top of the given DataCenter, then returns
 * it. buildZRO creates one ZROForm and passes that same instance to every GenericElement,
 * GenericGroup and specialised element it constructs, so all of them share one owner. Each group
 * gets its children through addElement before the group itself is attached to its parent or to the
 * form. Element ids are dotted paths that usually extend the id of the enclosing group. After the
 * whole tree is attached, buildDummys looks two groups up again by id and gives each a further
 * element through setDummy, so it must run last.
 */
package pt.gov.symetor.gep.ru.form.zro.utils;

import pt.gov.symetor.gep.ru.form.zro.ZROForm;
import pt.gov.symetor.gep.ru.form.zro.el.Horas_n_trab_anoElement;
import pt.gov.symetor.gep.ru.form.zro.el.negocioAnoElement;
import pt.gov.symetor.gep.ru.form.zro.group.AssociacoesGroup;
import pt.gov.symetor.gep.ru.form.zro.group.Horas_n_trab_anoGroup;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.el.DecimalElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Holds only static code and keeps no state of its own, so concurrent calls each build a separate,
 * independent form.
 */
public class ZROFormBuilder {

	/**
	 * Returns a new ZROForm on every call. Nothing is read back from the DataCenter here; it is
	 * only handed to the ZROForm constructor. The tree is built in one pass: leaves, then their
	 * group, then the group attached to the form. The final buildDummys call depends on the exact
	 * ids of ZRO.ASSOCIACOES and ZRO.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO used below, so
	 * renaming either id means changing both places.
	 */
	public static ZROForm buildZRO(DataCenter dataCenter, String estab_id) {
		ZROForm zro = new ZROForm(dataCenter);

		GenericElement el = new GenericElement("ZRO", zro);

		// The entity group is filled with its two child elements first and only then attached to
		// the form, which is the same order every group below follows.
		GenericGroup ent = new GenericGroup("ZRO.ENT", zro);
		
		// Both overrides pass straight through to GenericElement, so this name field reads and
		// writes exactly like its plain sibling. Value handling for this one field can be changed
		// by editing these bodies without affecting any other element.
		ent.addElement(new GenericElement("ZRO.ENT.NOME", zro) {

			private static final long serialVersionUID = 1L;

			@Override
			public String getValue() {
				return super.getValue();
			}

			@Override
			public void setValue(String value) {
				super.setValue(value);
			}

		});
		
		// Children keep the order of their addElement calls, so the name element comes before the
		// activity-code element inside the group.
		ent.addElement(new GenericElement("ZRO.ENT.CAE_31DEZ", zro));
		zro.addElement(ent);

		// From here down to the associations group, each scalar element is attached directly to
		// the form root rather than to a group. Its id is therefore a single segment under ZRO.
		GenericElement el_zro_pessoas_servico_31dez = new GenericElement("ZRO.PESSOAS_SERVICO_31DEZ", zro);
		zro.addElement(el_zro_pessoas_servico_31dez);
		GenericElement el_zro_pessoas_servico_medio = new GenericElement("ZRO.PESSOAS_SERVICO_MEDIO", zro);
		zro.addElement(el_zro_pessoas_servico_medio);
		GenericElement el_zro_trab_conta_outrem_31dez = new GenericElement("ZRO.TRAB_CONTA_OUTREM_31DEZ", zro);
		zro.addElement(el_zro_trab_conta_outrem_31dez);
		GenericElement el_zro_trab_conta_outrem_medio = new GenericElement("ZRO.TRAB_CONTA_OUTREM_MEDIO", zro);
		zro.addElement(el_zro_trab_conta_outrem_medio);
		GenericElement el_zro_trab_destacados = new GenericElement("ZRO.TRAB_DESTACADOS", zro);
		zro.addElement(el_zro_trab_destacados);
		
		// Like the elements above, this one is only created and attached. It carries no validation
		// or type of its own beyond GenericElement.
		GenericElement el_zro_n_destacamentos = new GenericElement("ZRO.N_DESTACAMENTOS", zro);
		zro.addElement(el_zro_n_destacamentos);
		
		GenericElement el_zro_n_trab_sindic = new GenericElement("ZRO.N_TRAB_SINDIC_31OUT", zro);
		zro.addElement(el_zro_n_trab_sindic);
		
		// AssociacoesGroup is the type buildDummys later casts this element back to. If this
		// construction were changed to a plain GenericGroup, that cast would throw
		// ClassCastException.
		AssociacoesGroup associacoesGroup = new AssociacoesGroup("ZRO.ASSOCIACOES", zro);
		// The (Boolean) cast gives the null literal a Boolean type for the setter. The tag code of
		// the overtime group below shows that isSelected() can return null, and there null stands
		// for no answer, distinct from true and false.
		associacoesGroup.setSelected((Boolean)null);
		zro.addElement(associacoesGroup);
		
		// This anonymous GenericGroup replaces the opening and closing tags so that its selection
		// state becomes an attribute. With getBinding() returning B, selected true yields <B
		// horas_realizadas="S">, false yields <B horas_realizadas="N">, and null yields <B
		// horas_realizadas="">. The closing tag is </B> in all three cases.
		GenericGroup trabSuplementarGroup = new GenericGroup("ZRO.TRAB_SUPLEMENTAR", zro) {
			private static final long serialVersionUID = 1L;

			@Override
			public String getInitTag() {
				// The empty string is the result kept when isSelected() is null. That is the state
				// this group starts in, because of the setSelected call below.
				String value = "";
				// The if statements have no braces, so the else binds to the inner if, which is
				// what gives the three results. A null check comes first because auto-unboxing a
				// null Boolean in the inner test would throw NullPointerException. Adding braces
				// around the outer if alone would move the else to the null branch.
				if (this.isSelected() != null)
					if (this.isSelected())
						value = "S";
					else
						value = "N";

				// value can only be "", "S" or "N", so it goes into the attribute as it is. The
				// two literals joined with + are folded into one constant string by the compiler.
				return new StringBuilder("<").append(this.getBinding())
						.append(" horas_realizadas" + "=\"").append(value).append("\">").toString();
			}

			@Override
			public String getEndTag() {
				// Built from the same getBinding() as the opening tag, so the two always pair as
				// long as the binding does not change between the two calls.
				return new StringBuilder("</").append(this.getBinding()).append(">").toString();
			}

		};
		
		// The single child is added before the selection state is cleared and before the group
		// joins the form. Its id extends the group id.
		GenericElement el_zro_trab_sup_relacao_nominal_visada = new GenericElement("ZRO.TRAB_SUPLEMENTAR.RELACAO_NOMINAL_VISADA", zro);
		trabSuplementarGroup.addElement(el_zro_trab_sup_relacao_nominal_visada);
		// Starts unanswered, the same as the associations group, so until a value is set the
		// opening tag carries an empty horas_realizadas attribute.
		trabSuplementarGroup.setSelected((Boolean)null);
		zro.addElement(trabSuplementarGroup);
		
		// These two ids end in mixed case (31Out, 31Dez), unlike ZRO.PESSOAS_SERVICO_31DEZ above.
		// Any code that refers to them by id has to copy this exact spelling.
		GenericElement el_zro_n_trab_temp_31out = new GenericElement("ZRO.N_TRAB_TEMP_31Out", zro);
		zro.addElement(el_zro_n_trab_temp_31out);
		
		GenericElement el_zro_n_trab_temp_31dez = new GenericElement("ZRO.N_TRAB_TEMP_31Dez", zro);
		zro.addElement(el_zro_n_trab_temp_31dez);
		
		GenericElement el_zro_n_trab_temp_medio = new GenericElement("ZRO.N_TRAB_TEMP_MEDIO", zro);
		zro.addElement(el_zro_n_trab_temp_medio);
		
		// Two levels of grouping: the flow group holds an entries group and an exits group, and
		// each of those holds an H and an M element. Both inner groups are filled before being
		// attached, and the outer group is attached to the form last.
		GenericGroup fluxoEntradasSaidasGroup = new GenericGroup("ZRO.FLUXO_ENTRADAS_SAIDAS", zro);
		
		GenericGroup entradasGroup = new GenericGroup("ZRO.FLUXO_ENTRADAS_SAIDAS.ENTRADAS", zro);
		
		GenericElement el_zro_entradas_h = new GenericElement("ZRO.FLUXO_ENTRADAS_SAIDAS.ENTRADAS.H", zro);
		entradasGroup.addElement(el_zro_entradas_h);
		GenericElement el_zro_entradas_m = new GenericElement("ZRO.FLUXO_ENTRADAS_SAIDAS.ENTRADAS.M", zro);
		entradasGroup.addElement(el_zro_entradas_m);
	
		GenericGroup saidasGroup = new GenericGroup("ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS", zro);

		// The exits group repeats the two-element pattern of the entries group. Only the ENTRADAS
		// or SAIDAS segment of the ids differs between the two.
		GenericElement el_zro_saidas_h = new GenericElement("ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS.H", zro);
		saidasGroup.addElement(el_zro_saidas_h);
		GenericElement el_zro_saidas_m = new GenericElement("ZRO.FLUXO_ENTRADAS_SAIDAS.SAIDAS.M", zro);
		saidasGroup.addElement(el_zro_saidas_m);		
		
		
		// Entries are added before exits, so that is their order inside the flow group.
		fluxoEntradasSaidasGroup.addElement(entradasGroup);
		fluxoEntradasSaidasGroup.addElement(saidasGroup);
		zro.addElement(fluxoEntradasSaidasGroup);
		
		// First of four age-distribution groups with identical shape: five age-band subgroups,
		// each holding an H and an M element. The other three differ only in the second id segment
		// (INCAP_INF60, INCAP_60_A80, SUP80). This gives 4 × 5 × 2 = 40 leaf elements across the
		// four blocks.
		GenericGroup dist_grupos_etarios_total = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_TOTAL", zro);
		
		// The band id segments are MEN_18, DE_18_A_34, DE_35_A_44, DE_45_A_64 and DE_65_A_MAIS.
		// All four age blocks use the same segments.
		GenericGroup total_men_18 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.MEN_18", zro);
		GenericElement el_total_men_18h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.MEN_18.H", zro);
		total_men_18.addElement(el_total_men_18h);
		GenericElement el_total_men_18M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.MEN_18.M", zro);
		total_men_18.addElement(el_total_men_18M);

		GenericGroup total_de_18_a_34 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_18_A_34", zro);
		GenericElement el_total_de_18_a_34h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_18_A_34.H", zro);
		total_de_18_a_34.addElement(el_total_de_18_a_34h);
		GenericElement el_total_de_18_a_34M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_18_A_34.M", zro);
		total_de_18_a_34.addElement(el_total_de_18_a_34M);

		GenericGroup dist_grupos_etarios_total_de_35_a_44 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_35_A_44", zro);
		GenericElement el_total_dg_etar_de_35_a_44h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_35_A_44.H", zro);
		dist_grupos_etarios_total_de_35_a_44.addElement(el_total_dg_etar_de_35_a_44h);
		GenericElement el_total_dg_etar_de_35_a_44M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_35_A_44.M", zro);
		dist_grupos_etarios_total_de_35_a_44.addElement(el_total_dg_etar_de_35_a_44M);
		
		
		GenericGroup dist_grupos_etarios_total_de_45_a_64 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_45_A_64", zro);
		GenericElement el_total_dg_etar_de_45_a_64h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_45_A_64.H", zro);
		dist_grupos_etarios_total_de_45_a_64.addElement(el_total_dg_etar_de_45_a_64h);
		GenericElement el_total_dg_etar_de_45_a_64M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_45_A_64.M", zro);
		dist_grupos_etarios_total_de_45_a_64.addElement(el_total_dg_etar_de_45_a_64M);
		
		GenericGroup dist_grupos_etarios_total_de_65_a_mais = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_65_A_MAIS", zro);
		GenericElement el_total_dg_etar_de_65_a_mais_h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_65_A_MAIS.H", zro);
		dist_grupos_etarios_total_de_65_a_mais.addElement(el_total_dg_etar_de_65_a_mais_h);
		GenericElement el_total_dg_etar_de_65_a_mais_M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_TOTAL.DE_65_A_MAIS.M", zro);
		dist_grupos_etarios_total_de_65_a_mais.addElement(el_total_dg_etar_de_65_a_mais_M);
		
		// The bands are attached in ascending age order. The other three age blocks attach theirs
		// in the same order.
		dist_grupos_etarios_total.addElement(total_men_18);
		dist_grupos_etarios_total.addElement(total_de_18_a_34);
		dist_grupos_etarios_total.addElement(dist_grupos_etarios_total_de_35_a_44);
		dist_grupos_etarios_total.addElement(dist_grupos_etarios_total_de_45_a_64);
		dist_grupos_etarios_total.addElement(dist_grupos_etarios_total_de_65_a_mais);
		
		zro.addElement(dist_grupos_etarios_total);

		// Same five bands as the total block. Only the second id segment changes.
		GenericGroup dist_grupos_etarios_incap_inf60 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60", zro);
		
		GenericGroup dist_grupos_etarios_incap_inf60_men_18 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.MEN_18", zro);
		GenericElement el_dist_grupos_etarios_incap_inf60_men_18h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.MEN_18.H", zro);
		dist_grupos_etarios_incap_inf60_men_18.addElement(el_dist_grupos_etarios_incap_inf60_men_18h);
		GenericElement el_dist_grupos_etarios_incap_inf60_men_18M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.MEN_18.M", zro);
		dist_grupos_etarios_incap_inf60_men_18.addElement(el_dist_grupos_etarios_incap_inf60_men_18M);

		GenericGroup dist_grupos_etarios_incap_inf60_de_18_a_34 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_18_A_34", zro);
		GenericElement el_dist_grupos_etarios_incap_inf60_de_18_a_34h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_18_A_34.H", zro);
		dist_grupos_etarios_incap_inf60_de_18_a_34.addElement(el_dist_grupos_etarios_incap_inf60_de_18_a_34h);
		GenericElement el_dist_grupos_etarios_incap_inf60_de_18_a_34M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_18_A_34.M", zro);
		dist_grupos_etarios_incap_inf60_de_18_a_34.addElement(el_dist_grupos_etarios_incap_inf60_de_18_a_34M);

		GenericGroup dist_grupos_etarios_incap_inf60_de_35_a_44 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_35_A_44", zro);
		GenericElement el_dist_grupos_etarios_incap_inf60_de_35_a_44h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_35_A_44.H", zro);
		dist_grupos_etarios_incap_inf60_de_35_a_44.addElement(el_dist_grupos_etarios_incap_inf60_de_35_a_44h);
		GenericElement el_dist_grupos_etarios_incap_inf60_de_35_a_44M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_35_A_44.M", zro);
		dist_grupos_etarios_incap_inf60_de_35_a_44.addElement(el_dist_grupos_etarios_incap_inf60_de_35_a_44M);
		
		
		GenericGroup dist_grupos_etarios_incap_inf60_de_45_a_64 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_45_A_64", zro);
		GenericElement el_dist_grupos_etarios_incap_inf60_de_45_a_64_h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_45_A_64.H", zro);
		dist_grupos_etarios_incap_inf60_de_45_a_64.addElement(el_dist_grupos_etarios_incap_inf60_de_45_a_64_h);
		GenericElement el_dist_grupos_etarios_incap_inf60_de_45_a_64M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_45_A_64.M", zro);
		dist_grupos_etarios_incap_inf60_de_45_a_64.addElement(el_dist_grupos_etarios_incap_inf60_de_45_a_64M);
		
		GenericGroup dist_grupos_etarios_incap_inf60_de_65_a_mais = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_65_A_MAIS", zro);
		GenericElement el_dist_grupos_etarios_incap_inf60_de_65_a_mais_h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_65_A_MAIS.H", zro);
		dist_grupos_etarios_incap_inf60_de_65_a_mais.addElement(el_dist_grupos_etarios_incap_inf60_de_65_a_mais_h);
		GenericElement el_dist_grupos_etarios_incap_inf60_de_65_a_mais_M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_INF60.DE_65_A_MAIS.M", zro);
		dist_grupos_etarios_incap_inf60_de_65_a_mais.addElement(el_dist_grupos_etarios_incap_inf60_de_65_a_mais_M);
		
		dist_grupos_etarios_incap_inf60.addElement(dist_grupos_etarios_incap_inf60_men_18);
		dist_grupos_etarios_incap_inf60.addElement(dist_grupos_etarios_incap_inf60_de_18_a_34);
		dist_grupos_etarios_incap_inf60.addElement(dist_grupos_etarios_incap_inf60_de_35_a_44);
		dist_grupos_etarios_incap_inf60.addElement(dist_grupos_etarios_incap_inf60_de_45_a_64);
		dist_grupos_etarios_incap_inf60.addElement(dist_grupos_etarios_incap_inf60_de_65_a_mais);
		
		zro.addElement(dist_grupos_etarios_incap_inf60);

		
		// The id segment is INCAP_60_A80, spelled differently from the local variable names, which
		// use 60_a_80. Only the id string counts when the element is looked up.
		GenericGroup dist_grupos_etarios_incap_60_a_80 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80", zro);
		
		GenericGroup dist_grupos_etarios_incap_60_a_80_men_18 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.MEN_18", zro);
		GenericElement el_dist_grupos_etarios_incap_60_a_80_men_18h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.MEN_18.H", zro);
		dist_grupos_etarios_incap_60_a_80_men_18.addElement(el_dist_grupos_etarios_incap_60_a_80_men_18h);
		GenericElement el_dist_grupos_etarios_incap_60_a_80_men_18M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.MEN_18.M", zro);
		dist_grupos_etarios_incap_60_a_80_men_18.addElement(el_dist_grupos_etarios_incap_60_a_80_men_18M);

		GenericGroup dist_grupos_etarios_incap_60_a_80_de_18_a_34 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_18_A_34", zro);
		GenericElement el_dist_grupos_etarios_incap_60_a_80_de_18_a_34h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_18_A_34.H", zro);
		dist_grupos_etarios_incap_60_a_80_de_18_a_34.addElement(el_dist_grupos_etarios_incap_60_a_80_de_18_a_34h);
		GenericElement el_dist_grupos_etarios_incap_60_a_80_de_18_a_34M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_18_A_34.M", zro);
		dist_grupos_etarios_incap_60_a_80_de_18_a_34.addElement(el_dist_grupos_etarios_incap_60_a_80_de_18_a_34M);

		GenericGroup dist_grupos_etarios_incap_60_a_80_de_35_a_44 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_35_A_44", zro);
		GenericElement el_dist_grupos_etarios_incap_60_a_80_de_35_a_44h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_35_A_44.H", zro);
		dist_grupos_etarios_incap_60_a_80_de_35_a_44.addElement(el_dist_grupos_etarios_incap_60_a_80_de_35_a_44h);
		GenericElement el_dist_grupos_etarios_incap_60_a_80_de_35_a_44M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_35_A_44.M", zro);
		dist_grupos_etarios_incap_60_a_80_de_35_a_44.addElement(el_dist_grupos_etarios_incap_60_a_80_de_35_a_44M);
		
		
		// The local name drops the 60_a_80 part, but the id places this band under
		// ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80, and it is attached to that group below like its
		// siblings.
		GenericGroup dist_grupos_etarios_incap_de_45_a_64 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_45_A_64", zro);
		GenericElement el_dist_grupos_etarios_incap_de_45_a_64_h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_45_A_64.H", zro);
		dist_grupos_etarios_incap_de_45_a_64.addElement(el_dist_grupos_etarios_incap_de_45_a_64_h);
		GenericElement el_dist_grupos_etarios_incap_de_45_a_64M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_45_A_64.M", zro);
		dist_grupos_etarios_incap_de_45_a_64.addElement(el_dist_grupos_etarios_incap_de_45_a_64M);
		
		GenericGroup dist_grupos_etarios_incap_de_65_a_mais = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_65_A_MAIS", zro);
		GenericElement el_dist_grupos_etarios_incap_de_65_a_mais_h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_65_A_MAIS.H", zro);
		dist_grupos_etarios_incap_de_65_a_mais.addElement(el_dist_grupos_etarios_incap_de_65_a_mais_h);
		GenericElement el_dist_grupos_etarios_incap_de_65_a_mais_M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_INCAP_60_A80.DE_65_A_MAIS.M", zro);
		dist_grupos_etarios_incap_de_65_a_mais.addElement(el_dist_grupos_etarios_incap_de_65_a_mais_M);
		
		// Attached in the same band order as the total block, so position k in each of the age
		// groups means the same band.
		dist_grupos_etarios_incap_60_a_80.addElement(dist_grupos_etarios_incap_60_a_80_men_18);
		dist_grupos_etarios_incap_60_a_80.addElement(dist_grupos_etarios_incap_60_a_80_de_18_a_34);
		dist_grupos_etarios_incap_60_a_80.addElement(dist_grupos_etarios_incap_60_a_80_de_35_a_44);
		dist_grupos_etarios_incap_60_a_80.addElement(dist_grupos_etarios_incap_de_45_a_64);
		dist_grupos_etarios_incap_60_a_80.addElement(dist_grupos_etarios_incap_de_65_a_mais);
		
		zro.addElement(dist_grupos_etarios_incap_60_a_80);		
		
		
		// Last of the four age-distribution groups. Its id segment is SUP80.
		GenericGroup dist_grupos_etarios_sup_80 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_SUP80", zro);
		
		GenericGroup dist_grupos_etarios_sup_80_men_18 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_SUP80.MEN_18", zro);
		GenericElement el_dist_grupos_etarios_sup_80_men_18h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.MEN_18.H", zro);
		dist_grupos_etarios_sup_80_men_18.addElement(el_dist_grupos_etarios_sup_80_men_18h);
		GenericElement el_dist_grupos_etarios_sup_80_men_18M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.MEN_18.M", zro);
		dist_grupos_etarios_sup_80_men_18.addElement(el_dist_grupos_etarios_sup_80_men_18M);

		GenericGroup dist_grupos_etarios_sup_80_de_18_a_34 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_18_A_34", zro);
		GenericElement el_dist_grupos_etarios_sup_80_de_18_a_34h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_18_A_34.H", zro);
		dist_grupos_etarios_sup_80_de_18_a_34.addElement(el_dist_grupos_etarios_sup_80_de_18_a_34h);
		GenericElement el_dist_grupos_etarios_sup_80_de_18_a_34M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_18_A_34.M", zro);
		dist_grupos_etarios_sup_80_de_18_a_34.addElement(el_dist_grupos_etarios_sup_80_de_18_a_34M);

		GenericGroup dist_grupos_etarios_sup_80_de_35_a_44 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_35_A_44", zro);
		GenericElement el_dist_grupos_etarios_sup_80_de_35_a_44h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_35_A_44.H", zro);
		dist_grupos_etarios_sup_80_de_35_a_44.addElement(el_dist_grupos_etarios_sup_80_de_35_a_44h);
		GenericElement el_dist_grupos_etarios_sup_80_de_35_a_44M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_35_A_44.M", zro);
		dist_grupos_etarios_sup_80_de_35_a_44.addElement(el_dist_grupos_etarios_sup_80_de_35_a_44M);
		
		
		// The local names for this band and the next drop the 80 part. The ids still sit under
		// ZRO.DIST_GRUPOS_ETARIOS_SUP80, and both are attached to that group below.
		GenericGroup dist_grupos_etarios_sup_de_45_a_64 = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_45_A_64", zro);
		GenericElement el_dist_grupos_etarios_sup_de_45_a_64_h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_45_A_64.H", zro);
		dist_grupos_etarios_sup_de_45_a_64.addElement(el_dist_grupos_etarios_sup_de_45_a_64_h);
		GenericElement el_dist_grupos_etarios_sup_de_45_a_64M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_45_A_64.M", zro);
		dist_grupos_etarios_sup_de_45_a_64.addElement(el_dist_grupos_etarios_sup_de_45_a_64M);
		
		GenericGroup dist_grupos_etarios_sup_de_65_a_mais = new GenericGroup("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_65_A_MAIS", zro);
		GenericElement el_dist_grupos_etarios_sup_de_65_a_mais_h = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_65_A_MAIS.H", zro);
		dist_grupos_etarios_sup_de_65_a_mais.addElement(el_dist_grupos_etarios_sup_de_65_a_mais_h);
		GenericElement el_dist_grupos_etarios_sup_de_65_a_mais_M = new GenericElement("ZRO.DIST_GRUPOS_ETARIOS_SUP80.DE_65_A_MAIS.M", zro);
		dist_grupos_etarios_sup_de_65_a_mais.addElement(el_dist_grupos_etarios_sup_de_65_a_mais_M);
		
		dist_grupos_etarios_sup_80.addElement(dist_grupos_etarios_sup_80_men_18);
		dist_grupos_etarios_sup_80.addElement(dist_grupos_etarios_sup_80_de_18_a_34);
		dist_grupos_etarios_sup_80.addElement(dist_grupos_etarios_sup_80_de_35_a_44);
		dist_grupos_etarios_sup_80.addElement(dist_grupos_etarios_sup_de_45_a_64);
		dist_grupos_etarios_sup_80.addElement(dist_grupos_etarios_sup_de_65_a_mais);
		
		zro.addElement(dist_grupos_etarios_sup_80);		

		// First of four qualification-distribution groups that mirror the age blocks. There are
		// five level subgroups (INF_3CICLO, _3CICLO, ENS_SECUNDARIO, ENS_POS_SECUNDARIO,
		// ENS_SUPERIOR), each with H and M elements, under TOTAL, INCAP_INF60, INCAP_60_A80 and
		// SUP80.
		GenericGroup dist_habil_lit_total = new GenericGroup("ZRO.DIST_HABIL_LIT_TOTAL", zro);
		
		GenericGroup total_inf_3_ciclo = new GenericGroup("ZRO.DIST_HABIL_LIT_TOTAL.INF_3CICLO", zro);
		GenericElement el_total_inf_3_ciclo_h = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL.INF_3CICLO.H", zro);
		total_inf_3_ciclo.addElement(el_total_inf_3_ciclo_h);
		GenericElement el_total_inf_3_ciclo_m = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL.INF_3CICLO.M", zro);
		total_inf_3_ciclo.addElement(el_total_inf_3_ciclo_m);

		// The id segment here starts with an underscore (_3CICLO), so the full id contains a
		// double separator sequence ".._3CICLO"-style. It must be written exactly this way
		// wherever the id is referenced.
		GenericGroup total__3_ciclo = new GenericGroup("ZRO.DIST_HABIL_LIT_TOTAL._3CICLO", zro);
		GenericElement el_total__3_ciclo_h = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL._3CICLO.H", zro);
		total__3_ciclo.addElement(el_total__3_ciclo_h);
		GenericElement el_total__3_ciclo_m = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL._3CICLO.M", zro);
		total__3_ciclo.addElement(el_total__3_ciclo_m);

		GenericGroup dist_habil_lit_total_ens_secundario = new GenericGroup("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SECUNDARIO", zro);
		GenericElement el_total_ens_secundario_h = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SECUNDARIO.H", zro);
		dist_habil_lit_total_ens_secundario.addElement(el_total_ens_secundario_h);
		GenericElement el_total_ens_secundario_m = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SECUNDARIO.M", zro);
		dist_habil_lit_total_ens_secundario.addElement(el_total_ens_secundario_m);

		GenericGroup dist_habil_lit_total_ens_pos_secundario = new GenericGroup("ZRO.DIST_HABIL_LIT_TOTAL.ENS_POS_SECUNDARIO", zro);
		GenericElement el_total_ens_pos_secundario_h = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_POS_SECUNDARIO.H", zro);
		dist_habil_lit_total_ens_pos_secundario.addElement(el_total_ens_pos_secundario_h);
		GenericElement el_total_ens_pos_secundario_m = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_POS_SECUNDARIO.M", zro);
		dist_habil_lit_total_ens_pos_secundario.addElement(el_total_ens_pos_secundario_m);
		
		
		GenericGroup dist_habil_lit_total_ens_superior = new GenericGroup("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SUPERIOR", zro);
		GenericElement el_total_ens_superior_h = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SUPERIOR.H", zro);
		dist_habil_lit_total_ens_superior.addElement(el_total_ens_superior_h);
		GenericElement el_total_ens_superior_m = new GenericElement("ZRO.DIST_HABIL_LIT_TOTAL.ENS_SUPERIOR.M", zro);
		dist_habil_lit_total_ens_superior.addElement(el_total_ens_superior_m);

		
		// Levels are attached from lowest to highest. The other three qualification blocks keep
		// the same order.
		dist_habil_lit_total.addElement(total_inf_3_ciclo);
		dist_habil_lit_total.addElement(total__3_ciclo);
		dist_habil_lit_total.addElement(dist_habil_lit_total_ens_secundario);
		dist_habil_lit_total.addElement(dist_habil_lit_total_ens_pos_secundario);
		dist_habil_lit_total.addElement(dist_habil_lit_total_ens_superior);
		
		zro.addElement(dist_habil_lit_total);
		
		// Same five levels and H/M pairs as the total block, under the INCAP_INF60 segment.
		GenericGroup dist_habil_incap_inf_60 = new GenericGroup("ZRO.DIST_HABIL_INCAP_INF60", zro);
		
		GenericGroup habil_incap_inf_60_inf_3_ciclo = new GenericGroup("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO", zro);
		GenericElement el_habil_incap_inf_60_inf_3_ciclo_h = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO.H", zro);
		habil_incap_inf_60_inf_3_ciclo.addElement(el_habil_incap_inf_60_inf_3_ciclo_h);
		GenericElement el_habil_incap_inf_60_inf_3_ciclo_m = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60.INF_3CICLO.M", zro);
		habil_incap_inf_60_inf_3_ciclo.addElement(el_habil_incap_inf_60_inf_3_ciclo_m);

		GenericGroup habil_incap_inf_60__3_ciclo = new GenericGroup("ZRO.DIST_HABIL_INCAP_INF60._3CICLO", zro);
		GenericElement el_habil_incap_inf_60__3_ciclo_h = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60._3CICLO.H", zro);
		habil_incap_inf_60__3_ciclo.addElement(el_habil_incap_inf_60__3_ciclo_h);
		GenericElement el_habil_incap_inf_60__3_ciclo_m = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60._3CICLO.M", zro);
		habil_incap_inf_60__3_ciclo.addElement(el_habil_incap_inf_60__3_ciclo_m);

		GenericGroup habil_incap_inf_60_ens_secundario = new GenericGroup("ZRO.DIST_HABIL_INCAP_INF60.ENS_SECUNDARIO", zro);
		GenericElement el_habil_incap_inf_60_ens_secundario_h = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SECUNDARIO.H", zro);
		habil_incap_inf_60_ens_secundario.addElement(el_habil_incap_inf_60_ens_secundario_h);
		GenericElement el_habil_incap_inf_60_ens_secundario_m = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SECUNDARIO.M", zro);
		habil_incap_inf_60_ens_secundario.addElement(el_habil_incap_inf_60_ens_secundario_m);

		GenericGroup dist_habil_incap_inf_60_ens_pos_secundario = new GenericGroup("ZRO.DIST_HABIL_INCAP_INF60.ENS_POS_SECUNDARIO", zro);
		GenericElement el_habil_incap_inf_60_ens_pos_secundario_h = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_POS_SECUNDARIO.H", zro);
		dist_habil_incap_inf_60_ens_pos_secundario.addElement(el_habil_incap_inf_60_ens_pos_secundario_h);
		GenericElement el_habil_incap_inf_60_ens_pos_secundario_m = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_POS_SECUNDARIO.M", zro);
		dist_habil_incap_inf_60_ens_pos_secundario.addElement(el_habil_incap_inf_60_ens_pos_secundario_m);
		
		
		GenericGroup habil_incap_inf_60_ens_superior = new GenericGroup("ZRO.DIST_HABIL_INCAP_INF60.ENS_SUPERIOR", zro);
		GenericElement el_habil_incap_inf_60_ens_superior_h = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SUPERIOR.H", zro);
		habil_incap_inf_60_ens_superior.addElement(el_habil_incap_inf_60_ens_superior_h);
		GenericElement el_habil_incap_inf_60_ens_superior_m = new GenericElement("ZRO.DIST_HABIL_INCAP_INF60.ENS_SUPERIOR.M", zro);
		habil_incap_inf_60_ens_superior.addElement(el_habil_incap_inf_60_ens_superior_m);

		
		// The order matches the total block, so each position corresponds to the same level in all
		// four qualification groups.
		dist_habil_incap_inf_60.addElement(habil_incap_inf_60_inf_3_ciclo);
		dist_habil_incap_inf_60.addElement(habil_incap_inf_60__3_ciclo);
		dist_habil_incap_inf_60.addElement(habil_incap_inf_60_ens_secundario);
		dist_habil_incap_inf_60.addElement(dist_habil_incap_inf_60_ens_pos_secundario);
		dist_habil_incap_inf_60.addElement(habil_incap_inf_60_ens_superior);
		
		zro.addElement(dist_habil_incap_inf_60);
		
		// Same structure again under the INCAP_60_A80 segment. In this block and the next, the M
		// elements' local names end in capital M, while the ids still end in .M, as everywhere
		// else.
		GenericGroup dist_habil_incap_60_a_80 = new GenericGroup("ZRO.DIST_HABIL_INCAP_60_A80", zro);
		
		GenericGroup des_habil_incap_60_a_80_inf_3_ciclo = new GenericGroup("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO", zro);
		GenericElement el_des_habil_incap_60_a_80_inf_3_ciclo_h = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO.H", zro);
		des_habil_incap_60_a_80_inf_3_ciclo.addElement(el_des_habil_incap_60_a_80_inf_3_ciclo_h);
		GenericElement el_des_habil_incap_60_a_80_inf_3_ciclo_M = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80.INF_3CICLO.M", zro);
		des_habil_incap_60_a_80_inf_3_ciclo.addElement(el_des_habil_incap_60_a_80_inf_3_ciclo_M);

		GenericGroup des_habil_incap_60_a_80__3_ciclo = new GenericGroup("ZRO.DIST_HABIL_INCAP_60_A80._3CICLO", zro);
		GenericElement el_des_habil_incap_60_a_80__3_ciclo_h = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80._3CICLO.H", zro);
		des_habil_incap_60_a_80__3_ciclo.addElement(el_des_habil_incap_60_a_80__3_ciclo_h);
		GenericElement el_des_habil_incap_60_a_80__3_ciclo_M = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80._3CICLO.M", zro);
		des_habil_incap_60_a_80__3_ciclo.addElement(el_des_habil_incap_60_a_80__3_ciclo_M);

		GenericGroup des_habil_incap_60_a_80_ens_secundario = new GenericGroup("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SECUNDARIO", zro);
		GenericElement el_des_habil_incap_60_a_80_ens_secundario_h = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SECUNDARIO.H", zro);
		des_habil_incap_60_a_80_ens_secundario.addElement(el_des_habil_incap_60_a_80_ens_secundario_h);
		GenericElement el_des_habil_incap_60_a_80_ens_secundario_M = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SECUNDARIO.M", zro);
		des_habil_incap_60_a_80_ens_secundario.addElement(el_des_habil_incap_60_a_80_ens_secundario_M);

		GenericGroup dis_habil_incap_60_a_80_ens_pos_secundario = new GenericGroup("ZRO.DIST_HABIL_INCAP_60_A80.ENS_POS_SECUNDARIO", zro);
		GenericElement el_des_habil_incap_60_a_80_ens_pos_secundario_h = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_POS_SECUNDARIO.H", zro);
		dis_habil_incap_60_a_80_ens_pos_secundario.addElement(el_des_habil_incap_60_a_80_ens_pos_secundario_h);
		GenericElement el_des_habil_incap_60_a_80_ens_pos_secundario_M = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_POS_SECUNDARIO.M", zro);
		dis_habil_incap_60_a_80_ens_pos_secundario.addElement(el_des_habil_incap_60_a_80_ens_pos_secundario_M);
		
		
		GenericGroup des_habil_incap_60_a_80_ens_superior = new GenericGroup("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SUPERIOR", zro);
		GenericElement el_des_habil_incap_60_a_80_ens_superior_h = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SUPERIOR.H", zro);
		des_habil_incap_60_a_80_ens_superior.addElement(el_des_habil_incap_60_a_80_ens_superior_h);
		GenericElement el_des_habil_incap_60_a_80_ens_superior_M = new GenericElement("ZRO.DIST_HABIL_INCAP_60_A80.ENS_SUPERIOR.M", zro);
		des_habil_incap_60_a_80_ens_superior.addElement(el_des_habil_incap_60_a_80_ens_superior_M);

		
		// The mixed des_/dis_ prefixes on these locals do not matter: all five level groups built
		// above are attached here, in the usual order.
		dist_habil_incap_60_a_80.addElement(des_habil_incap_60_a_80_inf_3_ciclo);
		dist_habil_incap_60_a_80.addElement(des_habil_incap_60_a_80__3_ciclo);
		dist_habil_incap_60_a_80.addElement(des_habil_incap_60_a_80_ens_secundario);
		dist_habil_incap_60_a_80.addElement(dis_habil_incap_60_a_80_ens_pos_secundario);
		dist_habil_incap_60_a_80.addElement(des_habil_incap_60_a_80_ens_superior);
		
		zro.addElement(dist_habil_incap_60_a_80);		

		// Last qualification block, under the SUP80 segment, built the same way as the three
		// before it.
		GenericGroup dist_habil_sup_80 = new GenericGroup("ZRO.DIST_HABIL_SUP80", zro);
		
		GenericGroup des_habil_sup_80_inf_3_ciclo = new GenericGroup("ZRO.DIST_HABIL_SUP80.INF_3CICLO", zro);
		GenericElement el_des_habil_sup_80_inf_3_ciclo_h = new GenericElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO.H", zro);
		des_habil_sup_80_inf_3_ciclo.addElement(el_des_habil_sup_80_inf_3_ciclo_h);
		GenericElement el_des_habil_sup_80_inf_3_ciclo_M = new GenericElement("ZRO.DIST_HABIL_SUP80.INF_3CICLO.M", zro);
		des_habil_sup_80_inf_3_ciclo.addElement(el_des_habil_sup_80_inf_3_ciclo_M);

		GenericGroup des_habil_sup_80__3_ciclo = new GenericGroup("ZRO.DIST_HABIL_SUP80._3CICLO", zro);
		GenericElement el_des_habil_sup_80__3_ciclo_h = new GenericElement("ZRO.DIST_HABIL_SUP80._3CICLO.H", zro);
		des_habil_sup_80__3_ciclo.addElement(el_des_habil_sup_80__3_ciclo_h);
		GenericElement el_des_habil_sup_80__3_ciclo_M = new GenericElement("ZRO.DIST_HABIL_SUP80._3CICLO.M", zro);
		des_habil_sup_80__3_ciclo.addElement(el_des_habil_sup_80__3_ciclo_M);

		GenericGroup des_habil_sup_80_ens_secundario = new GenericGroup("ZRO.DIST_HABIL_SUP80.ENS_SECUNDARIO", zro);
		GenericElement el_des_habil_sup_80_ens_secundario_h = new GenericElement("ZRO.DIST_HABIL_SUP80.ENS_SECUNDARIO.H", zro);
		des_habil_sup_80_ens_secundario.addElement(el_des_habil_sup_80_ens_secundario_h);
		GenericElement el_des_habil_sup_80_ens_secundario_M = new GenericElement("ZRO.DIST_HABIL_SUP80.ENS_SECUNDARIO.M", zro);
		des_habil_sup_80_ens_secundario.addElement(el_des_habil_sup_80_ens_secundario_M);

		GenericGroup dis_habil_sup_80_ens_pos_secundario = new GenericGroup("ZRO.DIST_HABIL_SUP80.ENS_POS_SECUNDARIO", zro);
		GenericElement el_des_habil_sup_80_ens_pos_secundario_h = new GenericElement("ZRO.DIST_HABIL_SUP80.ENS_POS_SECUNDARIO.H", zro);
		dis_habil_sup_80_ens_pos_secundario.addElement(el_des_habil_sup_80_ens_pos_secundario_h);
		GenericElement el_des_habil_sup_80_ens_pos_secundario_M = new GenericElement("ZRO.DIST_HABIL_SUP80.ENS_POS_SECUNDARIO.M", zro);
		dis_habil_sup_80_ens_pos_secundario.addElement(el_des_habil_sup_80_ens_pos_secundario_M);
		
		
		GenericGroup des_habil_sup_80_ens_superior = new GenericGroup("ZRO.DIST_HABIL_SUP80.ENS_SUPERIOR", zro);
		GenericElement el_des_habil_sup_80_ens_superior_h = new GenericElement("ZRO.DIST_HABIL_SUP80.ENS_SUPERIOR.H", zro);
		des_habil_sup_80_ens_superior.addElement(el_des_habil_sup_80_ens_superior_h);
		GenericElement el_des_habil_sup_80_ens_superior_M = new GenericElement("ZRO.DIST_HABIL_SUP80.ENS_SUPERIOR.M", zro);
		des_habil_sup_80_ens_superior.addElement(el_des_habil_sup_80_ens_superior_M);

		
		// Closes the fourth qualification block. After this, the form has received all eight
		// distribution groups.
		dist_habil_sup_80.addElement(des_habil_sup_80_inf_3_ciclo);
		dist_habil_sup_80.addElement(des_habil_sup_80__3_ciclo);
		dist_habil_sup_80.addElement(des_habil_sup_80_ens_secundario);
		dist_habil_sup_80.addElement(dis_habil_sup_80_ens_pos_secundario);
		dist_habil_sup_80.addElement(des_habil_sup_80_ens_superior);
		
		zro.addElement(dist_habil_sup_80);		
				
		// Uses negocioAnoElement instead of GenericElement. The same type is used again for the
		// VAB element in the complementary-data group.
		negocioAnoElement vol_negocios = new negocioAnoElement("ZRO.VOL_NEGOCIOS",zro);
		zro.addElement(vol_negocios);
		// The share-capital total stays a GenericElement, while the three capital-origin fields
		// that follow are DecimalElement instances.
		GenericElement el_capital_social = new GenericElement("ZRO.CAPITAL_SOCIAL", zro);
		zro.addElement(el_capital_social);
		// The three capital-origin fields are DecimalElement, unlike most scalar fields in this
		// form, which are GenericElement.
		DecimalElement cap_social_priv_nac = new DecimalElement("ZRO.CAP_SOCIAL_PRIV_NAC", zro);
		zro.addElement(cap_social_priv_nac);
		DecimalElement cap_social_estrang = new DecimalElement("ZRO.CAP_SOCIAL_ESTRANG", zro);
		zro.addElement(cap_social_estrang);
		DecimalElement cap_social_pub_nac = new DecimalElement("ZRO.CAP_SOCIAL_PUB_NAC", zro);
		zro.addElement(cap_social_pub_nac);
		// From here to ENCARG_TOTAL, each financing and charges field is a plain GenericElement
		// attached directly to the form root, in the order written.
		GenericElement el_finan = new GenericElement("ZRO.FINAN_ENT", zro);
		zro.addElement(el_finan);
		
		GenericElement el_zro_monetario_remun = new GenericElement("ZRO.MONT_REMUN_HORAS_FORM", zro);
		zro.addElement(el_zro_monetario_remun);
		
		GenericElement el_rest_finan_ent = new GenericElement("ZRO.REST_FINAN_ENT", zro);
		zro.addElement(el_rest_finan_ent);
		
		GenericElement el_finan_ext_ent = new GenericElement("ZRO.FINAN_EXT_ENT", zro);
		zro.addElement(el_finan_ext_ent);
		
		GenericElement el_finan_fse = new GenericElement("ZRO.FINAN_FSE", zro);
		zro.addElement(el_finan_fse);
		
		GenericElement el_finan_outras_fontes = new GenericElement("ZRO.FINAN_OUTRAS_FONTES", zro);
		zro.addElement(el_finan_outras_fontes);
		
		GenericElement el_encarg_globais_form_prof = new GenericElement("ZRO.ENCARG_GLOBAIS_FORM_PROF", zro);
		zro.addElement(el_encarg_globais_form_prof);
		
		GenericElement el_encarg_org_sst = new GenericElement("ZRO.ENCARG_ORG_SST", zro);
		zro.addElement(el_encarg_org_sst);
		
		GenericElement el_encarg_org_esp_trab = new GenericElement("ZRO.ENCARG_ORG_ESP_TRAB", zro);
		zro.addElement(el_encarg_org_esp_trab);
		
		GenericElement el_encarg_aqui_bens = new GenericElement("ZRO.ENCARG_AQUI_BENS", zro);
		zro.addElement(el_encarg_aqui_bens);
		
		GenericElement el_encarg_form = new GenericElement("ZRO.ENCARG_FORM", zro);
		zro.addElement(el_encarg_form);
		
		GenericElement el_encarg_outros = new GenericElement("ZRO.ENCARG_OUTROS", zro);
		zro.addElement(el_encarg_outros);
		
		// The total is only another element here. This builder computes nothing and links it to no
		// other ENCARG field.
		GenericElement el_encarg_total = new GenericElement("ZRO.ENCARG_TOTAL", zro);
		zro.addElement(el_encarg_total);
		
		
		// The complementary-data group mixes leaf elements, two nested charge groups, two more
		// leaves and the hours group. Its children end up in the order they are added below.
		GenericGroup outrosDadosComp31OutubroGroup = new GenericGroup("ZRO.OUTROS_DADOS_COMP_31OUT", zro);
		
		// This child is a negocioAnoElement, so it behaves like VOL_NEGOCIOS above rather than
		// like its GenericElement siblings.
		negocioAnoElement vab = new negocioAnoElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB", zro);
		outrosDadosComp31OutubroGroup.addElement(vab);
		
		// This id and the next five carry a VAB segment, but the elements are added to the
		// complementary-data group as siblings of the VAB element, not inside it. The id prefix
		// does not follow the nesting here.
		GenericElement el_custos_pessoal = new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PESSOAL", zro );
		outrosDadosComp31OutubroGroup.addElement(el_custos_pessoal);
		
		GenericElement el_amort_exerc = new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.AMORT_EXERC", zro );
		outrosDadosComp31OutubroGroup.addElement(el_amort_exerc);
		
		GenericElement el_provi_exerc = new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.PROVI_EXERC", zro );
		outrosDadosComp31OutubroGroup.addElement(el_provi_exerc);
		
		GenericElement el_custos_perdas = new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.CUSTOS_PERDAS", zro );
		outrosDadosComp31OutubroGroup.addElement(el_custos_perdas);
		
		GenericElement el_impost_rend = new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.IMPOST_REND", zro );
		outrosDadosComp31OutubroGroup.addElement(el_impost_rend);
		
		GenericElement el_res_liquido = new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.VAB.RES_LIQUIDO", zro );
		outrosDadosComp31OutubroGroup.addElement(el_res_liquido);
		
		
		// Three subgroups (SUBS_DOENCA, PENSOES, OUTRAS), each with a VALOR and an ORIGEM_ENCARGO
		// element. The leaves are created inline without local variables, so code here can only
		// reach them through their group or by id.
		GenericGroup encargAdminGroup = new GenericGroup("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN", zro);
		GenericGroup encargAdminSubsDoencaGroup = new GenericGroup("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.SUBS_DOENCA", zro);		
		encargAdminSubsDoencaGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.SUBS_DOENCA.VALOR", zro));
		encargAdminSubsDoencaGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.SUBS_DOENCA.ORIGEM_ENCARGO", zro));
		GenericGroup encargAdminPensoesGroup = new GenericGroup("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.PENSOES", zro);
		encargAdminPensoesGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.PENSOES.VALOR", zro));
		encargAdminPensoesGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.PENSOES.ORIGEM_ENCARGO", zro));
		GenericGroup encargAdminOutrasGroup = new GenericGroup("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.OUTRAS", zro);
		encargAdminOutrasGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.OUTRAS.VALOR", zro));
		encargAdminOutrasGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ADMIN.OUTRAS.ORIGEM_ENCARGO", zro));
		
		// The subgroups are attached after each has its two leaves, in the order SUBS_DOENCA,
		// PENSOES, OUTRAS.
		encargAdminGroup.addElement(encargAdminSubsDoencaGroup);
		encargAdminGroup.addElement(encargAdminPensoesGroup);
		encargAdminGroup.addElement(encargAdminOutrasGroup);

		
		// Same shape as the ENCARG_ADMIN group, with ENCARG_N_ADMIN in every id.
		GenericGroup encargNAdminGroup = new GenericGroup("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN", zro);
		GenericGroup encargNAdminSubsDoencaGroup = new GenericGroup("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.SUBS_DOENCA", zro);		
		encargNAdminSubsDoencaGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.SUBS_DOENCA.VALOR", zro));
		encargNAdminSubsDoencaGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.SUBS_DOENCA.ORIGEM_ENCARGO", zro));
		GenericGroup encargNAdminPensoesGroup = new GenericGroup("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.PENSOES", zro);
		encargNAdminPensoesGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.PENSOES.VALOR", zro));
		encargNAdminPensoesGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.PENSOES.ORIGEM_ENCARGO", zro));
		GenericGroup encargNAdminOutrasGroup = new GenericGroup("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.OUTRAS", zro);
		encargNAdminOutrasGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.OUTRAS.VALOR", zro));
		encargNAdminOutrasGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_N_ADMIN.OUTRAS.ORIGEM_ENCARGO", zro));
		
		encargNAdminGroup.addElement(encargNAdminSubsDoencaGroup);
		encargNAdminGroup.addElement(encargNAdminPensoesGroup);
		encargNAdminGroup.addElement(encargNAdminOutrasGroup);
		
		
		// Created here but attached only after the ENCARG_ACCAO and POTEN_MAX_ANUAL elements, so
		// it is the last child of the complementary-data group. buildDummys finds it again under
		// this exact id.
		Horas_n_trab_anoGroup horasNTrabGroup = new Horas_n_trab_anoGroup("ZRO.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO",zro);		
		
		// Order of the remaining children: the admin charges group, the non-admin charges group,
		// ENCARG_ACCAO, POTEN_MAX_ANUAL, then the hours group.
		outrosDadosComp31OutubroGroup.addElement(encargAdminGroup);
		outrosDadosComp31OutubroGroup.addElement(encargNAdminGroup);
		outrosDadosComp31OutubroGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.ENCARG_ACCAO", zro));
		
		outrosDadosComp31OutubroGroup.addElement(new GenericElement("ZRO.OUTROS_DADOS_COMP_31OUT.POTEN_MAX_ANUAL", zro));
		outrosDadosComp31OutubroGroup.addElement(horasNTrabGroup);
		
		// Attached last, so the complementary-data group is the final child the form receives from
		// buildZRO.
		zro.addElement(outrosDadosComp31OutubroGroup);
				

		// Must come after every addElement above, because buildDummys fetches both of its groups
		// from the finished form by id rather than through the local variables.
		buildDummys(zro);

		return zro;
	}

	/**
	 * Fetches the associations group and the hours group back from the form by id and gives each
	 * one further element through setDummy. Only the hours element is also built against the form
	 * and indexed.
	 */
	private static void buildDummys(ZROForm zro) {
		
		// The id must match the one used in buildZRO, and the element stored under it must be an
		// AssociacoesGroup, or the cast throws ClassCastException.
		AssociacoesGroup acg = (AssociacoesGroup) zro.getElement("ZRO.ASSOCIACOES");
		// This element's id extends the group id with .ASSOCIACAO. It is only passed to setDummy,
		// not attached with addElement.
		GenericElement ace = new GenericElement("ZRO.ASSOCIACOES.ASSOCIACAO", zro);
		acg.setDummy(ace);

		// The same lookup-and-cast rule applies: the id has to match the Horas_n_trab_anoGroup
		// created in buildZRO.
		Horas_n_trab_anoGroup afg = (Horas_n_trab_anoGroup) zro.getElement("ZRO.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO");
		Horas_n_trab_anoElement afe = new Horas_n_trab_anoElement("ZRO.OUTROS_DADOS_COMP_31OUT.HORAS_N_TRAB_ANO.HORAS_N_TRAB", zro);
		
		// buildElement runs on the new element before it is passed to the group and indexed.
		// Whatever it sets up on afe is therefore already in place by the time the next two calls
		// see it.
		afe.buildElement(zro);
		afg.setDummy(afe);
		// Registers the element with the form under its own id. The ASSOCIACOES element above gets
		// no such call and is known only to its group.
		zro.addElindex(afe.getId(), afe);
	}
}

/*
 * Checks an SST form for fields that hold a value although earlier answers do not allow one.
 * checkContent first turns answers equal to S into local permission flags, using TRAB_SERVICO,
 * ORG_SERV_SEG, ORG_SERV_SAUDE, the MODALIDADE checkboxes, two count pairs and the selection state
 * of optional groups. It then visits every guarded field, and for each flag still false it reports
 * any filled field to the form's DataCenter with MSG and MSGID. valida_51_52 maps a pair of
 * checked SEGURANCA and SAUDE modalities to a semicolon-separated list of codes, which
 * checkContent uses to rebuild its q3 flags when both service answers are S. The flags are plain
 * locals and later assignments replace earlier ones, so all derivation must finish before the
 * reporting phase reads them.
 */
package pt.gov.symetor.gep.ru.form.sst;

import java.util.List;
import java.util.regex.Pattern;

import pt.gov.symetor.gep.ru.form.sst.group.AcidentesTrab311Group;
import pt.gov.symetor.gep.ru.form.sst.group.AcidentesTrab32Group;
import pt.sylafen.forms2.engine.DataCenter;
import pt.sylafen.forms2.form.el.FormElement;
import pt.sylafen.forms2.form.el.GenericElement;
import pt.sylafen.forms2.form.el.GenericGroup;

/**
 * Has only static members, two message constants and two static methods, so it is used without an
 * instance. Both methods read the same nine MODALIDADE element ids by literal string, so renaming
 * an element in the form means changing it in both places.
 */
public class WrongContentSST {
	/**
	 * Portuguese text, meaning that the field may not hold a value, attached to every report this
	 * class makes. No report here uses any other text, so one message covers every field found
	 * filled against its flag.
	 */
	public static final String MSG = "Este campo não pode ter valor";
	/**
	 * Message id passed next to MSG on each call to addErrorMessageWithMsgId. All reports use the
	 * same pair, so anything that keys on the id sees one kind of error for every rejected field.
	 */
	public static final String MSGID = "EXT_D_NOTALLOWED";

	/**
	 * Runs in two phases over one SSTForm. In the first, flags start false and are opened (or
	 * closed again) by the answers, in a fixed order where later steps override earlier ones. In
	 * the second, every flag left false causes its guarded elements to be looked up and each one
	 * whose hasValue is true to be reported. Field reports go only to the DataCenter and leave the
	 * result unchanged; false is returned only when both service answers are S and valida_51_52
	 * returns null. The unchecked suppression covers the raw List casts of getAllElements.
	 */
	@SuppressWarnings("unchecked")
	public static boolean checkContent(SSTForm form) {
		// Fetched once and reused for every report, so all errors of one call go to the DataCenter
		// that this form holds.
		DataCenter dataCenter = form.getDataCenter();
		// Starts true and is cleared in a single place, the combined-modality step; no reporting
		// block changes it.
		boolean valid = true;

		// seg and saude record whether ORG_SERV_SEG and ORG_SERV_SAUDE equal S. They are read
		// again later, after the modality steps, so they keep the raw answers while the q flags
		// move.
		boolean seg = false;
		boolean saude = false;
		boolean conjunto = false;

		// Each q flag guards one field or group; false means the guarded fields must be empty. All
		// start false, so a field whose flag no step opens is reported whenever it holds a value.
		// q1 guards every SST.UL.N_MED_TRAB cell and SST.N_HORAS_TRAB.
		boolean q1 = false;

		// q2_1 and q2_2 guard the ORG_SERV_SEG and ORG_SERV_SAUDE answers themselves, q2_3 guards
		// N_TRAB_AFECT, q2_6 guards COMPL, q2_4 guards ORG_NO_ESTAB, and q2_5_1 and q2_5_2 guard
		// the MODALIDADE.SEGURANCA and MODALIDADE.SAUDE checkbox sets.
		boolean q2_1 = false;
		boolean q2_2 = false;
		boolean q2_3 = false;
		boolean q2_4 = false;
		boolean q2_6 = false;
		boolean q2_5_1 = false;
		boolean q2_5_2 = false;

		// q3_1_1_12 guards N_MEDICOS and N_ENFER, q3_1_1_34 the two N_TEC counts and q3_1_1_5
		// OUTRO_PESS; q3_1_2 and q3_1_3 guard the MEDICOS and TECNICOS row groups, q3_1_4_1 and
		// q3_1_4_2 guard RESP_SEGU and RESP_SAUD, and q3_1_5, q3_1_6 and q3_1_7 guard EMPREGADOR,
		// TRAB_DESIGNADO and NOME_REPR.
		boolean q3_1_1_12 = false;
		boolean q3_1_1_34 = false;
		boolean q3_1_1_5 = false;
		boolean q3_1_2 = false;
		boolean q3_1_3 = false;
		boolean q3_1_4_1 = false;
		boolean q3_1_4_2 = false;
		boolean q3_1_5 = false;
		boolean q3_1_6 = false;
		boolean q3_1_7 = false;

		// q3_2_1 and q3_2_2 guard the SERVICOS_SEG and SERVICOS_SAUDE row groups under
		// SERVICOS_EXT.
		boolean q3_2_1 = false;
		boolean q3_2_2 = false;

		// q4_1_1 to q4_3 each guard one ORG_* answer directly. q4_4 and q4_5 guard no field of
		// their own; they are gates deciding whether their numbered sub-flags may be opened from
		// group selection, and those sub-flags guard the rows.
		boolean q4_1_1 = false;
		boolean q4_1_2 = false;
		boolean q4_1_3 = false;
		boolean q4_2 = false;
		boolean q4_3 = false;
		boolean q4_4 = false;
		boolean q4_4_1 = false;
		boolean q4_4_2 = false;
		boolean q4_4_3 = false;
		boolean q4_5 = false;
		boolean q4_5_1 = false;
		boolean q4_5_2 = false;
		boolean q4_5_3 = false;
		boolean q4_5_4 = false;
		boolean q4_5_5 = false;
		boolean q4_5_6 = false;

		// q4_6 is the same kind of gate for EXAMES, EXAMES_COMPL, ACCOES_IMUN and ACCOES_PROM, and
		// only the ORG_SERV_SAUDE block opens it.
		boolean q4_6 = false;
		boolean q4_6_1 = false;
		boolean q4_6_2 = false;
		boolean q4_6_3 = false;
		boolean q4_6_4 = false;

		// q5 gates the ACIDEN_TRAB and DOENC groups. q5_3 guards the shared
		// SST.DADOS_SST.TAX_INCID pair and is opened by selecting either ACIDEN_TRAB group, so
		// that pair needs at least one of them.
		boolean q5 = false;
		boolean q5_1 = false;
		boolean q5_2 = false;
		boolean q5_3 = false;
		boolean q5_4_1 = false;
		boolean q5_4_2 = false;

		// A TRAB_SERVICO of S opens q1 and both service answers. Any other value, null included
		// since the constant is the receiver of equals, keeps them closed, so a filled
		// ORG_SERV_SEG or ORG_SERV_SAUDE is then reported.
		GenericElement ge = (GenericElement) form
				.getElement("SST.UL.TRAB_SERVICO");
		if ("S".equals(ge.getValue())) {
			q1 = true;
			q2_1 = true;
			q2_2 = true;
		}

		// ORG_SERV_SEG is read and acted on even when q1 stays false; the flags it opens stay
		// open, and the answer itself is reported separately through q2_1. An S opens the
		// SEGURANCA checkboxes, the N_TEC counts and TECNICOS rows, RESP_SEGU, EMPREGADOR,
		// TRAB_DESIGNADO, NOME_REPR, both SERVICOS_EXT groups, the q4 answers and gates shared
		// with saude, and q5.
		ge = (GenericElement) form.getElement("SST.ORG_SERV_SEG");
		if ("S".equals(ge.getValue())) {
			seg = true;
			q2_5_1 = true;
			q3_1_1_34 = true;
			q3_1_3 = true;
			q3_1_4_1 = true;
			q3_1_4_2 = false;
			q3_1_5 = true;
			q3_1_6 = true;
			q3_1_7 = true;
			q3_2_1 = true;
			q3_2_2 = true;
			q4_1_1 = true;
			q4_2 = true;
			q4_3 = true;
			q4_4 = true;
			q4_5 = true;
			q5 = true;
		}

		// An S opens the SAUDE checkboxes, N_MEDICOS, N_ENFER, MEDICOS rows, RESP_SAUD and the
		// q4_1_2, q4_1_3 and q4_6 flags. This block runs after the ORG_SERV_SEG one, so its false
		// assignments to q3_1_4_1, q3_1_5 and q3_1_6 replace true values set there when both
		// answers are S; in that case the combined step further down rebuilds every q3 flag
		// whenever valida_51_52 returns a list.
		ge = (GenericElement) form.getElement("SST.ORG_SERV_SAUDE");
		if ("S".equals(ge.getValue())) {
			saude = true;
			q2_5_2 = true;
			q3_1_1_12 = true;
			q3_1_2 = true;
			q3_1_4_1 = false;
			q3_1_4_2 = true;
			q3_1_5 = false;
			q3_1_6 = false;
			q3_1_7 = true;
			q3_2_1 = true;
			q3_2_2 = true;
			q4_1_1 = true;
			q4_1_2 = true;
			q4_1_3 = true;
			q4_2 = true;
			q4_3 = true;
			q4_4 = true;
			q4_5 = true;
			q4_6 = true;
			q5 = true;
		}

		// Either service answered S allows N_TRAB_AFECT and COMPL.
		if (seg || saude) {
			q2_3 = true;
			q2_6 = true;
		}

		// ORG_NO_ESTAB is allowed only when both answers are S.
		if (seg && saude) {
			q2_4 = true;
		}

		// Counts the members of MODALIDADE.SEGURANCA whose value is S; each member is cast to
		// GenericElement, so the group must hold only such elements. The count decides whether the
		// single-choice overrides below apply.
		GenericGroup gg_2_51 = (GenericGroup) form
				.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA");
		int withValue = 0;
		for (FormElement elem : (List<FormElement>) gg_2_51.getAllElements()) {
			if ("S".equals(((GenericElement) elem).getValue()))
				withValue++;
		}
		// Overrides run only when exactly one member is S. With none or several, the five affected
		// flags keep what the ORG_SERV blocks gave them. The options are looked up again by id
		// rather than taken from the loop, so the ids here must match the group's members.
		if (withValue == 1) {
			boolean c5_1_A = "S"
					.equals(((GenericElement) form
							.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_INTERNO"))
							.getValue());
			boolean c5_1_B = "S"
					.equals(((GenericElement) form
							.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_PART"))
							.getValue());
			boolean c5_1_C = "S"
					.equals(((GenericElement) form
							.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_EXT"))
							.getValue());
			boolean c5_1_D = "S"
					.equals(((GenericElement) form
							.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_EMPREG"))
							.getValue());
			boolean c5_1_E = "S"
					.equals(((GenericElement) form
							.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_TRAB"))
							.getValue());
			// Every branch rewrites the same five flags, q3_1_5, q3_1_6, q3_1_7, q3_2_1 and
			// q3_2_2, so the chosen option alone decides them at this point. SERV_INTERNO closes
			// all five. The ifs are not chained with else, so if more than one were true the last
			// assignment would stand.
			if (c5_1_A) {
				q3_1_5 = false;
				q3_1_6 = false;
				q3_1_7 = false;
				q3_2_1 = false;
				q3_2_2 = false;
			}
			// SERV_PART keeps only NOME_REPR open among the five.
			if (c5_1_B) {
				q3_1_5 = false;
				q3_1_6 = false;
				q3_1_7 = true;
				q3_2_1 = false;
				q3_2_2 = false;
			}
			// SERV_EXT opens NOME_REPR and the SERVICOS_SEG rows, the only branch here that opens
			// q3_2_1.
			if (c5_1_C) {
				q3_1_5 = false;
				q3_1_6 = false;
				q3_1_7 = true;
				q3_2_1 = true;
				q3_2_2 = false;
			}
			// ACT_EMPREG opens only the EMPREGADOR fields.
			if (c5_1_D) {
				q3_1_5 = true;
				q3_1_6 = false;
				q3_1_7 = false;
				q3_2_1 = false;
				q3_2_2 = false;
			}
			// ACT_TRAB opens only the TRAB_DESIGNADO fields.
			if (c5_1_E) {
				q3_1_5 = false;
				q3_1_6 = true;
				q3_1_7 = false;
				q3_2_1 = false;
				q3_2_2 = false;
			}
		}

		// Same exactly-one count for MODALIDADE.SAUDE. withValue is reset first; without that the
		// SEGURANCA count would carry over, and for example one S here after one S there would
		// read as 2 and skip the overrides.
		GenericGroup gg_2_52 = (GenericGroup) form
				.getElement("SST.DADOS_SST.MODALIDADE.SAUDE");
		withValue = 0;
		for (FormElement elem : (List<FormElement>) gg_2_52.getAllElements()) {
			if ("S".equals(((GenericElement) elem).getValue()))
				withValue++;
		}
		// These branches touch only q3_1_7, q3_2_1 and q3_2_2 and run after the SEGURANCA step, so
		// for those three they replace its choice. Example: SEGURANCA with only SERV_EXT sets
		// q3_2_1 true, then SAUDE with only SERV_PART sets it back to false, closing the
		// SERVICOS_SEG rows.
		if (withValue == 1) {
			boolean c5_2_A = "S"
					.equals(((GenericElement) form
							.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_INTERNO"))
							.getValue());
			boolean c5_2_B = "S"
					.equals(((GenericElement) form
							.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_PART"))
							.getValue());
			boolean c5_2_C = "S"
					.equals(((GenericElement) form
							.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_EXT"))
							.getValue());
			boolean c5_2_D = "S"
					.equals(((GenericElement) form
							.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_SAUDE"))
							.getValue());
			// SERV_INTERNO closes all three flags.
			if (c5_2_A) {
				q3_1_7 = false;
				q3_2_1 = false;
				q3_2_2 = false;
			}
			// SERV_PART opens NOME_REPR only.
			if (c5_2_B) {
				q3_1_7 = true;
				q3_2_1 = false;
				q3_2_2 = false;
			}
			// SERV_EXT opens NOME_REPR and the SERVICOS_SAUDE rows.
			if (c5_2_C) {
				q3_1_7 = true;
				q3_2_1 = false;
				q3_2_2 = true;
			}
			// SERV_SAUDE closes all three flags.
			if (c5_2_D) {
				q3_1_7 = false;
				q3_2_1 = false;
				q3_2_2 = false;
				// When ORG_SERV_SAUDE is S but ORG_SERV_SEG is not, SERV_SAUDE also closes
				// N_MEDICOS, N_ENFER and RESP_SAUD. With both S this is skipped, and the combined
				// step decides those flags instead when it gets a list.
				if (!seg && saude) {
					q3_1_1_12 = false;
					q3_1_4_2 = false;
				}
			}
		}

		// q2_5_1 and q2_5_2 are set only by the two service answers, so this runs exactly when
		// both are S. On a non-null result every q3 flag is first cleared and then reopened from
		// the returned codes, so the single-modality adjustments above no longer matter for q3.
		if (q2_5_1 && q2_5_2) {
			// The third argument is the local that starts false and is never assigned, so false is
			// passed here.
			String result = valida_51_52(form, true, conjunto);
			if (result != null) {
				q3_1_1_12 = false;
				q3_1_1_34 = false;
				q3_1_1_5 = false;
				q3_1_2 = false;
				q3_1_3 = false;
				q3_1_4_1 = false;
				q3_1_4_2 = false;
				q3_1_5 = false;
				q3_1_6 = false;
				q3_1_7 = false;
				q3_2_1 = false;
				q3_2_2 = false;

				// Each semicolon-separated code reopens its flags; a code with no branch, such as
				// 1.1, changes nothing. Example: SEGURANCA ACT_EMPREG with SAUDE SERV_EXT yields
				// 1.1;1.2;1.4;1.5;1.7;2.2, which opens q3_1_1_12, q3_1_1_5, q3_1_2, both q3_1_4
				// flags, q3_1_5, q3_1_7 and q3_2_2, and leaves the N_TEC counts, TECNICOS,
				// TRAB_DESIGNADO and SERVICOS_SEG closed.
				for (String s : result.split(";")) {
					// Codes 1.2 and 1.3 both reopen q3_1_1_5, so OUTRO_PESS is allowed whenever
					// either count pair is.
					if ("1.2".equals(s)) {
						q3_1_1_12 = true;
						q3_1_1_5 = true;
						q3_1_2 = true;
					} else if ("1.3".equals(s)) {
						q3_1_1_34 = true;
						q3_1_1_5 = true;
						q3_1_3 = true;
					} else if ("1.4".equals(s)) {
						q3_1_4_1 = true;
						q3_1_4_2 = true;
					} else if ("1.5".equals(s)) {
						q3_1_5 = true;
					} else if ("1.6".equals(s)) {
						q3_1_6 = true;
					} else if ("1.7".equals(s)) {
						q3_1_7 = true;
					} else if ("2.1".equals(s)) {
						q3_2_1 = true;
					} else if ("2.2".equals(s)) {
						q3_2_2 = true;
					}
				}
			} else {
				// valida_51_52 found no matching pair, which happens when nothing is checked in
				// one of the two modality groups, so the result becomes false. The q3 flags then
				// keep the values the earlier steps set, and the reporting phase still runs in
				// full.
				valid &= false;
			}
		}

		// Follow-up on the count fields runs only when at least one count pair is open, whichever
		// step opened it.
		if (q3_1_1_12 || q3_1_1_34) {

			// N_MEDICOS must fully match the regex stored under mask_nozero in that element's
			// config for the MEDICOS rows to stay open; a non-matching value closes q3_1_2, so any
			// filled MEDICOS row is then reported. The pattern lives in configuration, so what
			// passes is decided there.
			if (saude && q3_1_1_12) {
				ge = (GenericElement) form
						.getElement("SST.DADOS_SST.N_MEDICOS");
				if (!Pattern.matches(
						(String) ge.getConfig().get("mask_nozero"),
						ge.getValue())) {
					q3_1_2 = false;
				}
			}
			// TECNICOS rows are closed when N_TEC_SHT and N_TEC_SUP_SHT add up to zero; seg is
			// required as well as the open count pair.
			if (seg && q3_1_1_34) {
				GenericElement ge_sup = (GenericElement) form
						.getElement("SST.DADOS_SST.N_TEC_SUP_SHT");
				ge = (GenericElement) form
						.getElement("SST.DADOS_SST.N_TEC_SHT");
				try {
					int i = 0;
					int i_sup = 0;
					// An empty string counts as 0. Example: "" and "3" give 0 + 3 = 3, keeping
					// TECNICOS open; "" and "" give 0 and close it.
					if (!"".equals(ge.getValue())) {
						i = Integer.parseInt(ge.getValue());
					}

					if (!"".equals(ge_sup.getValue())) {
						i_sup = Integer.parseInt(ge_sup.getValue());
					}

					if (i + i_sup == 0) {
						q3_1_3 = false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Any open count pair also opens OUTRO_PESS, regardless of the two checks just made.
			q3_1_1_5 = true;
		}

		// An ACCOES_* group's rows may hold data only when this gate is open and the group itself
		// reports selected.
		if (q4_4) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.ACCOES_INF");
			// isSelected returns a Boolean; the null test comes first because unboxing a null
			// Boolean would throw, and null is treated as not selected.
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_4_1 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.ACCOES_CONSULT");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_4_2 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.ACCOES_FORM");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_4_3 = true;
			}

		}

		// Each RISCOS_* group opens its own sub-flag the same way; the gate comes from either
		// service answer.
		if (q4_5) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.RISCOS_FISICOS");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_5_1 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.RISCOS_QUIM");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_5_2 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.RISCOS_BIO");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_5_3 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.RISCOS_MUSCOE");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_5_4 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.RISCOS_PSICO");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_5_5 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.RISCOS_SST");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_5_6 = true;
			}
		}

		// Only ORG_SERV_SAUDE opens this gate, so these four groups stay closed when only
		// ORG_SERV_SEG is S.
		if (q4_6) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.EXAMES");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_6_1 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.EXAMES_COMPL");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_6_2 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.ACCOES_IMUN");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_6_3 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.ACCOES_PROM");
			if (gg.isSelected() != null && gg.isSelected()) {
				q4_6_4 = true;
			}
		}

		if (q5) {
			// The two ACIDEN_TRAB groups are cast to their own group classes rather than
			// GenericGroup; selecting either one opens its own table and also q5_3.
			AcidentesTrab311Group eg = (AcidentesTrab311Group) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311");
			if (eg.isSelected() != null && eg.isSelected()) {
				q5_1 = true;
				q5_3 = true;
			}
			AcidentesTrab32Group eg2 = (AcidentesTrab32Group) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32");
			if (eg2.isSelected() != null && eg2.isSelected()) {
				q5_2 = true;
				q5_3 = true;
			}
			// DOENC_PARTIC and DOENC_CONF open only their own rows.
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.DOENC_PARTIC");
			if (gg.isSelected() != null && gg.isSelected()) {
				q5_4_1 = true;
			}
			gg = (GenericGroup) form.getElement("SST.DADOS_SST.DOENC_CONF");
			if (gg.isSelected() != null && gg.isSelected()) {
				q5_4_2 = true;
			}
		}

		// Reporting phase: from here on the flags are only read. Each block looks up its guarded
		// elements by id and reports those whose hasValue is true; elem is reused for every
		// lookup.
		GenericElement elem = null;

		// Without a TRAB_SERVICO of S, every N_MED_TRAB cell, TOTAL, HOMENS and MULHERES for each
		// row, must be empty. Each cell is reported on its own, so one form can collect many
		// errors here.
		if (!q1) {
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_A_TRAB.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_TEMP.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			// The VINC_TRAB_FORA_OCAS and VINC_TRAB_FORA_OUTROS rows, and the OUTROS rows after
			// them, use the same three columns.
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OCAS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.VINC_TRAB_FORA_OUTROS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS_CED.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS_CED.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS_CED.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS_IND.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS_IND.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS_IND.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.OUTROS_OCAS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			// The TOTAL row is also checked cell by cell; a filled total with empty detail rows is
			// still reported.
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.TOTAL.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.UL.N_MED_TRAB.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			// N_HORAS_TRAB sits outside the N_MED_TRAB table but shares its flag q1.
			elem = (GenericElement) form.getElement("SST.N_HORAS_TRAB");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// Reports the ORG_SERV_SEG answer itself when TRAB_SERVICO was not S. The derivation above
		// still used that answer, so the flags it opened stay open and their fields are not
		// reported on top of this.
		if (!q2_1) {
			elem = (GenericElement) form.getElement("SST.ORG_SERV_SEG");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// Same rule for ORG_SERV_SAUDE through q2_2.
		if (!q2_2) {
			elem = (GenericElement) form.getElement("SST.ORG_SERV_SAUDE");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// N_TRAB_AFECT needs at least one service answer of S.
		if (!q2_3) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.N_TRAB_AFECT");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// ORG_NO_ESTAB needs both service answers S.
		if (!q2_4) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ORG_NO_ESTAB");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// COMPL follows the same either-answer rule as N_TRAB_AFECT.
		if (!q2_6) {
			elem = (GenericElement) form.getElement("SST.DADOS_SST.COMPL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// With ORG_SERV_SEG not S each of the five SEGURANCA checkboxes must be empty. These are
		// the same ids the count loop and valida_51_52 read.
		if (!q2_5_1) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_INTERNO");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_PART");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_EXT");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_EMPREG");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_TRAB");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// Same for the four SAUDE checkboxes when ORG_SERV_SAUDE is not S.
		if (!q2_5_2) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_INTERNO");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_PART");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_EXT");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_SAUDE");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// N_MEDICOS and N_ENFER share one flag, so both are reported when it is closed.
		if (!q3_1_1_12) {
			elem = (GenericElement) form.getElement("SST.DADOS_SST.N_MEDICOS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form.getElement("SST.DADOS_SST.N_ENFER");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}
		// Both N_TEC counts share q3_1_1_34, so the follow-up that reads them never runs when they
		// are closed.
		if (!q3_1_1_34) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.N_TEC_SUP_SHT");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form.getElement("SST.DADOS_SST.N_TEC_SHT");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}
		// OUTRO_PESS opens only through an open count pair or codes 1.2 and 1.3.
		if (!q3_1_1_5) {
			elem = (GenericElement) form.getElement("SST.DADOS_SST.OUTRO_PESS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}
		// MEDICOS is a repeating group: each member's id is the prefix for its NOME, N_CEDULA and
		// N_HORAS_MES fields, which are fetched through the form rather than from the member. An
		// empty group reports nothing.
		if (!q3_1_2) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.MEDICOS");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId() + ".NOME");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form
						.getElement(fe.getId() + ".N_CEDULA");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_HORAS_MES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}
		// TECNICOS rows are checked the same way, with NOME and CAP per row.
		if (!q3_1_3) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.TECNICOS");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId() + ".NOME");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId() + ".CAP");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}

		}

		// RESP_SEGU is open after the ORG_SERV_SEG block unless the ORG_SERV_SAUDE block closed
		// it, or through code 1.4.
		if (!q3_1_4_1) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.RESP_SEGU.NIF");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.RESP_SEGU.NOME");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}
		// RESP_SAUD opens with ORG_SERV_SAUDE S or code 1.4, and is closed when only that answer
		// is S and SERV_SAUDE is the sole SAUDE choice.
		if (!q3_1_4_2) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.RESP_SAUD.NIF");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.RESP_SAUD.NOME");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}
		// EMPREGADOR is opened by the ORG_SERV_SEG block, by ACT_EMPREG as the sole SEGURANCA
		// choice or by code 1.5; the ORG_SERV_SAUDE block and the other sole choices close it.
		if (!q3_1_5) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EMPREGADOR.NOME");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EMPREGADOR.N_AUTORIZACAO");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}
		// TRAB_DESIGNADO works like EMPREGADOR, with ACT_TRAB and code 1.6 as its openers.
		if (!q3_1_6) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.TRAB_DESIGNADO.NOME");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.TRAB_DESIGNADO.N_AUTORIZACAO");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}
		// NOME_REPR is one field guarded by q3_1_7, which both modality steps and code 1.7 can
		// change.
		if (!q3_1_7) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.NOME_REPR");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// SERVICOS_SEG rows: NIF, DENOMINACAO and TIPO are read per row id.
		if (!q3_2_1) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SEG");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId() + ".NIF");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".DENOMINACAO");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId() + ".TIPO");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}
		// SERVICOS_SAUDE rows use the same three suffixes.
		if (!q3_2_2) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.SERVICOS_EXT.SERVICOS_SAUDE");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId() + ".NIF");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".DENOMINACAO");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId() + ".TIPO");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}

		// ORG_PROG_PREV needs either service answer of S.
		if (!q4_1_1) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ORG_PROG_PREV");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// ORG_PROM_SAUDE, and ORG_VIGIL_SAUDE below, open only with ORG_SERV_SAUDE.
		if (!q4_1_2) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ORG_PROM_SAUDE");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		if (!q4_1_3) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ORG_VIGIL_SAUDE");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// ORG_AUDIT, and ORG_INSP below, open with either answer.
		if (!q4_2) {
			elem = (GenericElement) form.getElement("SST.DADOS_SST.ORG_AUDIT");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		if (!q4_3) {
			elem = (GenericElement) form.getElement("SST.DADOS_SST.ORG_INSP");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// ACCOES_INF rows: SITUACAO, N_ACCOES and N_DESTINAT. A closed q4_4 gate and an unselected
		// group end the same way here, since both leave this sub-flag false.
		if (!q4_4_1) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.ACCOES_INF");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId() + ".SITUACAO");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId() + ".N_ACCOES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_DESTINAT");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}

		// ACCOES_CONSULT rows use RAZAO, N_ACCOES and N_PARTICIPANTES.
		if (!q4_4_2) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.ACCOES_CONSULT");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId() + ".RAZAO");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_ACCOES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_PARTICIPANTES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}

		// ACCOES_FORM rows add a nested N_PARTICIP pair, addressed with a two-part suffix.
		if (!q4_4_3) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.ACCOES_FORM");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId() + ".TEMA");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_ACCOES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_PARTICIP.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_PARTICIP.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}

		// Each RISCOS_FISICOS row is checked for its N_TRAB_EXPO pair, N_AVAL and AGENTE, then for
		// the direct members of its MEDIDAS_PRV subgroup.
		if (!q4_5_1) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.RISCOS_FISICOS");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {

				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId() + ".N_AVAL");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId() + ".AGENTE");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				// Only members that are GenericElement instances are checked; nested groups inside
				// MEDIDAS_PRV are skipped, not descended into.
				GenericGroup gg1 = (GenericGroup) form.getElement(fe.getId()
						+ ".MEDIDAS_PRV");
				for (FormElement fe1 : (List<FormElement>) gg1.getAllElements()) {
					if (fe1 instanceof GenericElement) {
						elem = (GenericElement) fe1;
						if (elem.hasValue()) {
							dataCenter.addErrorMessageWithMsgId(form, elem,
									WrongContentSST.MSG, WrongContentSST.MSGID);
						}
					}
				}

			}
		}

		// RISCOS_QUIM rows use EINECS in place of AGENTE and also check the MENCOES subgroup.
		if (!q4_5_2) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.RISCOS_QUIM");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {

				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId() + ".N_AVAL");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId() + ".EINECS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				// The mentions are the MENCAO_n members of the row's MENCOES group.
				GenericGroup gg2 = (GenericGroup) form.getElement(fe.getId()
						+ ".MENCOES");
				for (FormElement fe2 : (List<FormElement>) gg2.getAllElements()) {
					// Same direct-member filter as for MEDIDAS_PRV.
					if (fe2 instanceof GenericElement) {
						elem = (GenericElement) fe2;
						if (elem.hasValue()) {
							dataCenter.addErrorMessageWithMsgId(form, elem,
									WrongContentSST.MSG, WrongContentSST.MSGID);
						}
					}
				}

				GenericGroup gg1 = (GenericGroup) form.getElement(fe.getId()
						+ ".MEDIDAS_PRV");
				for (FormElement fe1 : (List<FormElement>) gg1.getAllElements()) {
					if (fe1 instanceof GenericElement) {
						elem = (GenericElement) fe1;
						if (elem.hasValue()) {
							dataCenter.addErrorMessageWithMsgId(form, elem,
									WrongContentSST.MSG, WrongContentSST.MSGID);
						}
					}
				}

			}
		}

		// RISCOS_BIO rows have the same shape as RISCOS_FISICOS.
		if (!q4_5_3) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.RISCOS_BIO");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {

				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId() + ".N_AVAL");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId() + ".AGENTE");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				GenericGroup gg1 = (GenericGroup) form.getElement(fe.getId()
						+ ".MEDIDAS_PRV");
				for (FormElement fe1 : (List<FormElement>) gg1.getAllElements()) {
					if (fe1 instanceof GenericElement) {
						elem = (GenericElement) fe1;
						if (elem.hasValue()) {
							dataCenter.addErrorMessageWithMsgId(form, elem,
									WrongContentSST.MSG, WrongContentSST.MSGID);
						}
					}
				}

			}
		}

		// RISCOS_MUSCOE rows, same shape.
		if (!q4_5_4) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.RISCOS_MUSCOE");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {

				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId() + ".N_AVAL");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId() + ".AGENTE");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				GenericGroup gg1 = (GenericGroup) form.getElement(fe.getId()
						+ ".MEDIDAS_PRV");
				for (FormElement fe1 : (List<FormElement>) gg1.getAllElements()) {
					if (fe1 instanceof GenericElement) {
						elem = (GenericElement) fe1;
						if (elem.hasValue()) {
							dataCenter.addErrorMessageWithMsgId(form, elem,
									WrongContentSST.MSG, WrongContentSST.MSGID);
						}
					}
				}

			}
		}

		// RISCOS_PSICO rows, same shape.
		if (!q4_5_5) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.RISCOS_PSICO");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {

				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId() + ".N_AVAL");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId() + ".AGENTE");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				GenericGroup gg1 = (GenericGroup) form.getElement(fe.getId()
						+ ".MEDIDAS_PRV");
				for (FormElement fe1 : (List<FormElement>) gg1.getAllElements()) {
					if (fe1 instanceof GenericElement) {
						elem = (GenericElement) fe1;
						if (elem.hasValue()) {
							dataCenter.addErrorMessageWithMsgId(form, elem,
									WrongContentSST.MSG, WrongContentSST.MSGID);
						}
					}
				}

			}
		}

		// RISCOS_SST rows, same shape; this is the last of the six RISCOS_* groups, each with its
		// own sub-flag.
		if (!q4_5_6) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.RISCOS_SST");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {

				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB_EXPO.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId() + ".N_AVAL");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId() + ".AGENTE");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				GenericGroup gg1 = (GenericGroup) form.getElement(fe.getId()
						+ ".MEDIDAS_PRV");
				for (FormElement fe1 : (List<FormElement>) gg1.getAllElements()) {
					if (fe1 instanceof GenericElement) {
						elem = (GenericElement) fe1;
						if (elem.hasValue()) {
							dataCenter.addErrorMessageWithMsgId(form, elem,
									WrongContentSST.MSG, WrongContentSST.MSGID);
						}
					}
				}

			}
		}

		// EXAMES is a fixed table read by literal ids: thirteen rows, each with TOTAL, INF_18,
		// DE_18A19, DE_20A49 and DE_50AMAIS columns split into HOMENS and MULHERES, so every row
		// makes ten lookups. Adding a row or column means adding its lookups here by hand.
		if (!q4_6_1) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			// TOTAL_EXAM_ADM row, ten cells like the TOTAL row.
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_ADM.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_PERI.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.TOTAL_EXAM_OCAS.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			// MUDAM_POSTO and the rows after it keep the same ten-cell layout.
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.MUDAM_POSTO.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.ALTER_POSTO.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_ACID.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.REG_30DIAS_DOEN.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.INIC_MEDICO.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.PEDIDO.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.CESSACAO_CONTR.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			// OUTRAS_RAZ is the last of the thirteen rows; every cell is checked even if an
			// earlier one was already reported.
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.INF_18.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_18A19.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_20A49.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.EXAMES.OUTRAS_RAZ.DE_50AMAIS.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

		}

		// EXAMES_COMPL rows: EXAME, N_TOTAL and the direct GenericElement members of each row's
		// FACTORES_RISCO subgroup.
		if (!q4_6_2) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.EXAMES_COMPL");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId() + ".EXAME");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TOTAL");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				GenericGroup gg1 = (GenericGroup) form.getElement(fe.getId()
						+ ".FACTORES_RISCO");
				for (FormElement fe1 : (List<FormElement>) gg1.getAllElements()) {
					if (fe1 instanceof GenericElement) {
						elem = (GenericElement) fe1;
						if (elem.hasValue()) {
							dataCenter.addErrorMessageWithMsgId(form, elem,
									WrongContentSST.MSG, WrongContentSST.MSGID);
						}
					}
				}

			}
		}

		// ACCOES_IMUN rows: VACINA, N_INOC and the N_TRAB pair.
		if (!q4_6_3) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.ACCOES_IMUN");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId() + ".VACINA");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_INOC");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}

				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}

		// ACCOES_PROM rows: ACTIVIDADE, N_ACCOES and the N_TRAB pair.
		if (!q4_6_4) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.ACCOES_PROM");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".ACTIVIDADE");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_ACCOES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_TRAB.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}

		// With ACIDEN_TRAB_i311 not selected, or q5 closed, its N_ACIDEN_OCORR, N_ACIDEN_PERDI and
		// N_ACIDEN_PERDI_ANT tables must be empty cell by cell, as must TAX_FREQ and TAX_GRAV.
		if (!q5_1) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_1A3.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.DE_4A30.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.SUP_30.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.INF_1DIA.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.INF_1DIA.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_OCORR.MORTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			// N_ACIDEN_PERDI has four columns, without the INF_1DIA and MORTAL columns of the
			// table above.
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_1A3.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_1A3.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.DE_4A30.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.SUP_30.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI.SUP_30.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_1A3.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_1A3.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_4A30.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.DE_4A30.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.SUP_30.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.N_ACIDEN_PERDI_ANT.SUP_30.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			// TAX_FREQ and TAX_GRAV are single values, not split into HOMENS and MULHERES.
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_FREQ");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i311.ACIDENTES.TAX_GRAV");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

		}

		// ACIDEN_TRAB_i32 has its own N_ACIDEN table and its own TAX_INCID pair inside the group,
		// separate from the shared SST.DADOS_SST.TAX_INCID under q5_3.
		if (!q5_2) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.TOTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.NAO_MORTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.HOMENS");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.N_ACIDEN.MORTAL.MULHERES");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.ACIDEN_TRAB_i32.ACIDENTES.TAX_INCID.MORTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}

		}

		// The shared TAX_INCID pair stays allowed when either ACIDEN_TRAB group is selected.
		if (!q5_3) {
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.TAX_INCID.TOTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
			elem = (GenericElement) form
					.getElement("SST.DADOS_SST.TAX_INCID.MORTAL");
			if (elem.hasValue()) {
				dataCenter.addErrorMessageWithMsgId(form, elem,
						WrongContentSST.MSG, WrongContentSST.MSGID);
			}
		}

		// DOENC_PARTIC rows: FACT_RISCO, DOENCA and the N_CASOS pair.
		if (!q5_4_1) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.DOENC_PARTIC");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".FACT_RISCO");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId() + ".DOENCA");

				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_CASOS.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_CASOS.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}

		// DOENC_CONF rows use the same four fields.
		if (!q5_4_2) {
			GenericGroup gg = (GenericGroup) form
					.getElement("SST.DADOS_SST.DOENC_CONF");
			for (FormElement fe : (List<FormElement>) gg.getAllElements()) {
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".FACT_RISCO");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId() + ".DOENCA");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_CASOS.HOMENS");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
				elem = (GenericElement) form.getElement(fe.getId()
						+ ".N_CASOS.MULHERES");
				if (elem.hasValue()) {
					dataCenter.addErrorMessageWithMsgId(form, elem,
							WrongContentSST.MSG, WrongContentSST.MSGID);
				}
			}
		}

		// Reflects only the combined-modality outcome; to know whether any field was reported, a
		// caller must look at the DataCenter.
		return valid;
	}

	/**
	 * Maps the checked MODALIDADE.SEGURANCA and MODALIDADE.SAUDE options to a semicolon-separated
	 * list of codes that checkContent turns into q3 flags, or to null when no pair matches. It
	 * reads the nine checkboxes itself, so its result does not depend on checkContent's earlier
	 * steps.
	 */
	public static String valida_51_52(SSTForm form, boolean validate,
			boolean conjunto) {
		// Each flag is true only for a value equal to S; null or any other value gives false.
		boolean c5_1_A = "S"
				.equals(((GenericElement) form
						.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_INTERNO"))
						.getValue());
		boolean c5_1_B = "S"
				.equals(((GenericElement) form
						.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_PART"))
						.getValue());
		boolean c5_1_C = "S"
				.equals(((GenericElement) form
						.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.SERV_EXT"))
						.getValue());
		boolean c5_1_D = "S"
				.equals(((GenericElement) form
						.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_EMPREG"))
						.getValue());
		boolean c5_1_E = "S"
				.equals(((GenericElement) form
						.getElement("SST.DADOS_SST.MODALIDADE.SEGURANCA.ACT_TRAB"))
						.getValue());
		boolean c5_2_A = "S"
				.equals(((GenericElement) form
						.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_INTERNO"))
						.getValue());
		boolean c5_2_B = "S"
				.equals(((GenericElement) form
						.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_PART"))
						.getValue());
		boolean c5_2_C = "S"
				.equals(((GenericElement) form
						.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_EXT"))
						.getValue());
		boolean c5_2_D = "S"
				.equals(((GenericElement) form
						.getElement("SST.DADOS_SST.MODALIDADE.SAUDE.SERV_SAUDE"))
						.getValue());

		// Stays null unless at least one SAUDE option and one SEGURANCA option are both checked.
		String toResp = null;

		// Within each SAUDE block the SEGURANCA options are tried in the order SERV_INTERNO,
		// SERV_PART, SERV_EXT, ACT_EMPREG, ACT_TRAB, and the first checked one wins; with
		// SERV_INTERNO and ACT_TRAB both checked, SERV_INTERNO decides.
		if (c5_2_A) {

			if (c5_1_A) {
				toResp = "1.1;1.2;1.3;1.4";
			} else if (c5_1_B) {
				toResp = "1.1;1.2;1.3;1.4;1.7";
			} else if (c5_1_C) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.1";
			} else if (c5_1_D) {
				toResp = "1.1;1.2;1.3;1.4;1.5";
			} else if (c5_1_E) {
				toResp = "1.1;1.2;1.3;1.4;1.6";
			}
		}

		// The SAUDE blocks are separate ifs, so a later one overwrites toResp; with several SAUDE
		// options checked the last in the order SERV_INTERNO, SERV_PART, SERV_EXT, SERV_SAUDE
		// decides. Example: SERV_PART and SERV_SAUDE with SEGURANCA SERV_EXT gives
		// 1.1;1.3;1.4;1.7;2.1.
		if (c5_2_B) {
			if (c5_1_A) {
				toResp = "1.1;1.2;1.3;1.4;1.7";
			} else if (c5_1_B) {
				toResp = "1.1;1.2;1.3;1.4;1.7";
			} else if (c5_1_C) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.1";
			} else if (c5_1_D) {
				toResp = "1.1;1.2;1.3;1.4;1.5;1.7";
			} else if (c5_1_E) {
				toResp = "1.1;1.2;1.3;1.4;1.6;1.7";
			}
		}

		// With SAUDE SERV_EXT every entry includes 2.2, which opens the SERVICOS_SAUDE rows; only
		// the ACT_EMPREG and ACT_TRAB entries leave out 1.3.
		if (c5_2_C) {
			if (c5_1_A) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.2";
			} else if (c5_1_B) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.2";
			} else if (c5_1_C) {
				toResp = "1.1;1.2;1.3;1.4;1.7;2.1;2.2";
			} else if (c5_1_D) {
				toResp = "1.1;1.2;1.4;1.5;1.7;2.2";
			} else if (c5_1_E) {
				toResp = "1.1;1.2;1.4;1.6;1.7;2.2";
			}
		}

		// SERV_SAUDE entries leave out 1.2, so N_MEDICOS, N_ENFER and MEDICOS stay closed in
		// checkContent.
		if (c5_2_D) {
			if (c5_1_A) {
				toResp = "1.1;1.3;1.4";
			} else if (c5_1_B) {
				toResp = "1.1;1.3;1.4;1.7";
			} else if (c5_1_C) {
				toResp = "1.1;1.3;1.4;1.7;2.1";
			} else if (c5_1_D) {
				// With ACT_EMPREG or ACT_TRAB the list is a single code, so among the q3 fields
				// only EMPREGADOR or TRAB_DESIGNADO stays open.
				toResp = "1.5";
			} else if (c5_1_E) {
				toResp = "1.6";
			}
		}
		// A null result makes checkContent return false.
		return toResp;
	}
}

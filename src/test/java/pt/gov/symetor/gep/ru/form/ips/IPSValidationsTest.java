/*
 * Checks the IPS annex end to end through the launcher, one fixture per test in a fresh temporary
 * folder. The clean file must give one valid file, an empty error repository and its values back
 * in the data center's XML to send; the other tests compare the annex "F" messages of the log,
 * sorted on both sides so report order does not matter, and the error test also compares the
 * errors XML.
 */
package pt.gov.symetor.gep.ru.form.ips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.annexMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.assertSentBack;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.errorMessages;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.sorted;
import static pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.validate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.gov.symetor.gep.ru.form.ips.util.IPSDataCenter;
import pt.gov.symetor.gep.ru.launcher.LauncherTestSupport.Validation;
import pt.sylafen.forms2.config.FormType;

/**
 * The IPS validation file (ipsvalidations.xml) through the launcher: bindings, messages and the
 * rules of the annex's validators.
 */
public class IPSValidationsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void ficheiroLimpoSemMensagensEEnvioComOsMesmosValores() throws Exception {
		Validation v = validate(tmp.getRoot(), "ips/ips_valido.xml");

		assertTrue(v.log, v.log.contains("Ficheiros válidos: 1"));
		assertEquals(0, v.dataCenter.getErrorRepository().getNrMsg());
		String sent = ((IPSDataCenter) v.dataCenter.getFormDataCenter(FormType.IPS)).getXMLToSend();
		assertSentBack(v.dir, "ips_valido.xml", "anexo_ips", sent, "tbl");
	}

	@Test
	public void ficheiroComErrosNomeiaCadaErroNoLogENoXmlDeErros() throws Exception {
		Validation v = validate(tmp.getRoot(), "ips/ips_erros.xml");

		String prestador1 = "Entity.PRESTADORES.PRESTADOR_1.";
		// Providers count from 1 but their services from 0, as in PRESTADOR_1 and PRESTACAO_0; the
		// errors XML keeps both numberings, prestador[1]/prestacao[0].
		assertEquals(sorted(
				prestador1 + "NOME (Nome do prestador): O nome do prestador é de preenchimento obrigatório.",
				prestador1 + "CIRS (Actividade do prestador (CIRS)): Código de actividade do CIRS inexistente na tabela de códigos.",
				prestador1 + "PRESTACOES.PRESTACAO_0.NRHORAS (Nº de horas): O nº de horas excede as horas do período da prestação.",
				"Entity.PRESTADORES.PRESTADOR_2.NIF (NIF do prestador): NIF inválido."),
				sorted(annexMessages(v.log, "F")));
		// The bracketed count agrees with the four messages in each list.
		assertTrue(v.log, v.log.contains("Ficheiro com erros (4)"));
		// Error paths start at dados_ips, not at anexo_ips, the element the clean test hands to
		// assertSentBack.
		String prestadores = "dados_ips/prestadores/";
		assertEquals(sorted(
				prestadores + "prestador[1]/nome: erro: O nome do prestador é de preenchimento obrigatório.",
				prestadores + "prestador[1]/cirs: erro: Código de actividade do CIRS inexistente na tabela de códigos.",
				prestadores + "prestador[1]/prestacao[0]/num_horas: erro: O nº de horas excede as horas do período da prestação.",
				prestadores + "prestador[2]/nif: erro: NIF inválido."),
				sorted(errorMessages(v.dir, "ips_erros.xml")));
	}

	@Test
	public void regrasDosPrestadores() throws Exception {
		// Ten messages for eight providers: PRESTADOR_3 and PRESTADOR_8 each get two, and the
		// PRESTADOR_4 NISS message is a warning, marked "alerta:", yet it is listed with the
		// errors.
		Validation v = validate(tmp.getRoot(), "ips/ips_prestadores.xml");

		String prestadores = "Entity.PRESTADORES.";
		// A repeated NIF is reported on the provider itself, with the NIF in its label, rather
		// than on its NIF field.
		assertEquals(sorted(
				prestadores + "PRESTADOR_1.NIF (NIF do prestador): O NIF do prestador não pode ser o da própria entidade.",
				prestadores + "PRESTADOR_2.NISS (NISS do prestador): O NISS tem 11 algarismos.",
				prestadores + "PRESTADOR_3 (Prestador de serviço -> NIF: 100000010): Prestador repetido: há outro com o mesmo NIF.",
				prestadores + "PRESTADOR_3.NISS (NISS do prestador): NISS inválido.",
				prestadores + "PRESTADOR_4.NISS (NISS do prestador): alerta: O número indicado é um NISS válido: verifique o regime de segurança social.",
				prestadores + "PRESTADOR_5.NISS (NISS do prestador): O número de identificação tem de 1 a 20 caracteres.",
				prestadores + "PRESTADOR_6.NISS (NISS do prestador): O NISS começa por 1 ou 2.",
				prestadores + "PRESTADOR_7.PRESTACOES (Prestações de serviço): Indique pelo menos uma prestação de serviço.",
				prestadores + "PRESTADOR_8.CAE (CAE do prestador): Campo obrigatório para o tipo de actividade indicado.",
				prestadores + "PRESTADOR_8.CIRS (Actividade do prestador (CIRS)): Campo a não preencher para o tipo de actividade indicado."),
				sorted(annexMessages(v.log, "F")));
	}

	@Test
	public void regrasDasPrestacoes() throws Exception {
		// One provider with three services, numbered 0 to 2, each breaking a different date or
		// field rule.
		Validation v = validate(tmp.getRoot(), "ips/ips_prestacoes.xml");

		String prestacoes = "Entity.PRESTADORES.PRESTADOR_1.PRESTACOES.";
		assertEquals(sorted(
				prestacoes + "PRESTACAO_0.DATAINICIO (Data de início (AAAA-MM)): A data não é do ano de referência.",
				prestacoes + "PRESTACAO_1.DATAINICIO (Data de início (AAAA-MM)): A data de início é posterior à data de fim.",
				prestacoes + "PRESTACAO_2.NRTRAB (Nº de trabalhadores): Campo a não preencher para o tipo de prestação indicado."),
				sorted(annexMessages(v.log, "F")));
	}

	@Test
	public void semPrestadores() throws Exception {
		Validation v = validate(tmp.getRoot(), "ips/ips_sem_prestadores.xml");

		// A single expected message still goes through sorted, so both sides are lists of the same
		// shape.
		assertEquals(sorted("Entity.PRESTADORES (Prestadores de serviço): Indique pelo menos um prestador de serviço."),
				sorted(annexMessages(v.log, "F")));
	}
}

/*
 * Runs the launcher's batch work: launchProcessAllFiles takes each plain file of a folder in name
 * order, clears the inherited data center state, reads the file into the annex data centers and
 * validates them. A file with errors gets an errors XML; a valid file, when sending, has every
 * annex submitted. Errors collect in the inherited error repository between validateAll and
 * writeErrors, so for each file those steps must run in that order. Call setNifUserPass before a
 * run that sends, since its values go with every submission. Messages go to the launcher window
 * or, after setConsole(true), to standard output.
 */
package pt.gov.symetor.gep.ru.launcher.dataCenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.ProxySelector;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.transform.stream.StreamSource;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

import pt.gov.symetor.gep.ru.form.fest.utils.FestDataCenter;
import pt.gov.symetor.gep.ru.form.grv.utils.GrvDataCenter;
import pt.gov.symetor.gep.ru.form.ips.util.IPSDataCenter;
import pt.gov.symetor.gep.ru.form.qp.utils.QpDataCenter;
import pt.gov.symetor.gep.ru.form.rfc.utils.RfcDataCenter;
import pt.gov.symetor.gep.ru.form.sst.SSTForm;
import pt.gov.symetor.gep.ru.form.sst.WrongContentSST;
import pt.gov.symetor.gep.ru.form.sst.utils.SstDataCenter;
import pt.gov.symetor.gep.ru.form.zro.utils.ZroDataCenter;
import pt.gov.symetor.gep.ru.launcher.gui.LauncherMainFrame;
import pt.gov.symetor.gep.ru.ws.RUServicesInterface;
import pt.gov.symetor.gep.ru.ws.ServerDownException;
import pt.gov.symetor.gep.ru.ws.ServiceException;
import pt.gov.symetor.gep.ru.xml.StaxFileProcessing;
import pt.gov.symetor.gep.ru.xml.dataCenter.GlobalDataCenter;
import pt.sylafen.forms2.app.SEntity;
import pt.sylafen.forms2.config.FormType;
import pt.sylafen.forms2.engine.EstabRef;
import pt.sylafen.forms2.engine.IFormDataCenter;
import pt.sylafen.forms2.engine.validations.ValMsgRepository;
import pt.sylafen.forms2.engine.validations.ValidationCell;
import pt.sylafen.forms2.engine.validations.ValidationMsg;
import pt.sylafen.forms2.exception.DuplicatedEntity;
import pt.sylafen.forms2.form.util.IFileManager;
import pt.sylafen.proxy.ProxyObject;
import pt.sylafen.util.AuthentificationProxySelector;
import pt.sylafen.ws.CustomException;
import pt.sylafen.ws.ValidationException;
import pt.sylafen.ws.client.SpringWSGateway;

/**
 * Data center of the launcher: reads each file of a folder, validates its annexes, writes their
 * errors and, when asked, sends the valid annexes to the web service.
 */
public class LauncherDataCenter extends GlobalDataCenter {

	/**
	 * Folder, inside the folder processed, where the errors XML of each file is written.
	 */
	public static final String ERRORS_DIR = "erros";

	/**
	 * The nif, user and pass given by setNifUserPass are passed unchanged to each submit call in
	 * sendAll and stay null until then.
	 */
	private String nif;
	private String user;
	private String pass;
	/**
	 * False by default, so output goes to LauncherMainFrame until setConsole(true) is called.
	 */
	private boolean console = false;

	@SuppressWarnings("unchecked")
	public LauncherDataCenter(RUDbManager dbManager, IFileManager fileManager) {
		// The reference year comes from the ru.app.yearRef key of appConfig. A missing key throws
		// MissingResourceException and a non-numeric value throws NumberFormatException, so the
		// data center is not built.
		super(dbManager, fileManager, Integer.parseInt(ResourceBundle.getBundle("appConfig", Locale.getDefault())
				.getString("ru.app.yearRef")));
		this.errorRepo = new ValMsgRepository<LauncherValidationCell>(new LauncherValidationCell(null, null));
	}

	public void setNifUserPass(String nif, String user, String pass) {
		this.nif = nif;
		this.user = user;
		this.pass = pass;
	}

	/**
	 * With no window the log lines and the progress go to standard output.
	 */
	public void setConsole(boolean console) {
		this.console = console;
	}

	/**
	 * Reads, validates and, when toSend, sends every plain file of dir. count is the number of
	 * those files; after each file the progress bar shows the share done. Parar interrupts the
	 * thread, and the run stops before the next file.
	 */
	public String launchProcessAllFiles(File dir, int count, boolean toSend) throws IOException {
		// Counters for the summary; unreachable counts valid files whose sending could not reach
		// the server.
		int done = 0, valid = 0, withErrors = 0, unreadable = 0, sent = 0, refused = 0, unreachable = 0;
		// The client is built once per run and only when sending, so a run that only validates
		// never reads the web service settings.
		RUServicesInterface services = toSend ? createServices() : null;
		// dir must be a readable folder, because listFiles returns null otherwise. Sorting by path
		// gives a stable name order.
		File[] files = dir.listFiles();
		Arrays.sort(files);

		for (File file : files) {
			// Folders are skipped, among them the erros folder that writeErrors creates inside
			// dir.
			if (file.isDirectory())
				continue;
			// The flag is checked once per file, so the file in progress is finished before the
			// run stops; the progress bar then stays below full.
			if (Thread.currentThread().isInterrupted()) {
				log("Processamento interrompido.", true);
				break;
			}
			log(file.getName(), true);
			action("A ler o ficheiro " + file.getName());
			// A cleared state and a fresh entity keep the forms and errors of the previous file
			// out of this one.
			resetDataCenter();
			setEntity(new SEntity());
			try {
				StaxFileProcessing.processRUFile(new StreamSource(file), this, false);
			} catch (Exception e) {
				// An unreadable file still moves the progress on, so the bar reaches full width
				// after count files.
				unreadable++;
				log("Ficheiro não lido: " + (e instanceof DuplicatedEntity ? "contém mais do que uma entidade ("
						+ ((DuplicatedEntity) e).getId() + ")." : e.getMessage()), false);
				progress(++done, count);
				continue;
			}

			action("A validar o ficheiro " + file.getName());
			validateAll();
			// Any error keeps the file from being sent. The errors are logged line by line and
			// also written to a file whose path is shown.
			if (getErrorRepository().getNrErrors() > 0) {
				withErrors++;
				logErrors();
				log("Ficheiro com erros (" + getErrorRepository().getNrErrors() + "): ver " + writeErrors(dir, file), false);
				if (toSend)
					log("Ficheiro não enviado.", false);
			} else {
				valid++;
				log("Ficheiro válido.", false);
				if (toSend) {
					// sendAll returns one of three values: null when the server was unreachable,
					// true when every annex was accepted, false when one was refused.
					Boolean accepted = sendAll(services);
					if (accepted == null)
						unreachable++;
					else if (accepted)
						sent++;
					else
						refused++;
				}
			}
			progress(++done, count);
		}

		// Example: 5 files, 3 valid (2 sent, 1 unreachable), 1 with errors and 1 unreadable give
		// enviados 2, recusados 0 and não enviados 1 + 1 + 1 = 3. Refused files appear only under
		// recusados.
		String result = "Ficheiros válidos: " + valid + "\nFicheiros com erros: " + withErrors
				+ "\nFicheiros não lidos: " + unreadable;
		if (toSend)
			result += "\nFicheiros enviados: " + sent + "\nFicheiros recusados: " + refused
					+ "\nFicheiros não enviados: " + (withErrors + unreadable + unreachable);
		return result;
	}

	/**
	 * Runs each annex's own validation on the forms that the file brought. The entity data alone
	 * makes the data centers of the annexes it lists, with no form when the file has no such annex.
	 */
	private void validateAll() {
		for (IFormDataCenter fdc : dataCenters.values()) {
			// Data centers of annexes the file did not bring are left out, since they hold no form
			// to check.
			if (!getFileManager().hasSomething(fdc.getDataCenterType())) {
				continue;
			} else if (fdc instanceof QpDataCenter) {
				((QpDataCenter) fdc).validateAll();
			} else if (fdc instanceof SstDataCenter) {
				((SstDataCenter) fdc).validateAll();
				// For SST the content check runs once per establishment, after the data center's
				// own validation, and establishments without a form are skipped.
				for (EstabRef estab : fdc.getEstabsAvailable()) {
					SSTForm form = (SSTForm) getFileManager().getForm(this, FormType.SST, estab.getEstabId());
					if (form != null)
						WrongContentSST.checkContent(form);
				}
			} else if (fdc instanceof ZroDataCenter) {
				((ZroDataCenter) fdc).validate();
			} else if (fdc instanceof GrvDataCenter) {
				((GrvDataCenter) fdc).validateAll();
			} else if (fdc instanceof RfcDataCenter) {
				((RfcDataCenter) fdc).validate();
			} else if (fdc instanceof IPSDataCenter) {
				((IPSDataCenter) fdc).validate();
			} else if (fdc instanceof FestDataCenter) {
				((FestDataCenter) fdc).validate();
			}
		}
	}

	/**
	 * One line per message, with the annex and the element's description.
	 */
	private void logErrors() {
		// The repository yields its cell repositories as plain objects, hence the casts to the
		// inner CellRepository type.
		for (Object o : getErrorRepository().getCellRepository())
			logCell(((ValMsgRepository<?>.CellRepository) o).getType(), ((ValMsgRepository<?>.CellRepository) o).getRoot());
	}

	private void logCell(FormType type, ValidationCell cell) {
		// Depth first: a cell's messages come before those of its sons, so the log follows the
		// tree of the form. A null message or son list is treated as empty.
		if (cell.getMsgs() != null)
			for (ValidationMsg msg : cell.getMsgs())
				log("  " + type.getShortDescription() + " - " + cell.getPath() + " (" + cell.getDescription() + "): "
						+ (msg.isAlert() ? "alerta: " : "") + msg.getMsg(), false);
		if (cell.getSons() != null)
			for (ValidationCell son : cell.getSons())
				logCell(type, son);
	}

	/**
	 * Writes the errors of the file just validated to ERRORS_DIR/<file name>.erros.xml inside dir.
	 */
	@SuppressWarnings("unchecked")
	private File writeErrors(File dir, File file) throws IOException {
		// When the folder cannot be made, opening the file below throws the IOException that
		// reaches the caller.
		File errorsDir = new File(dir, ERRORS_DIR);
		errorsDir.mkdirs();
		// Example: file q.xml gives erros/q.xml.erros.xml, and an earlier errors file of the same
		// name is overwritten.
		File out = new File(errorsDir, file.getName() + ".erros.xml");
		Document doc = DocumentHelper.createDocument();
		Element root = doc.addElement("erros").addAttribute("ficheiro", file.getName());
		new ErrorManager_xml().outputErrorsXML(root, getErrorRepository());
		try (FileOutputStream fos = new FileOutputStream(out)) {
			// The writer is flushed before the try closes the stream, so the buffered XML reaches
			// the file.
			XMLWriter writer = new XMLWriter(fos, OutputFormat.createPrettyPrint());
			writer.write(doc);
			writer.flush();
		}
		return out;
	}

	/**
	 * The web service client, with the address and time-outs of appConfig and the proxy kept by
	 * Configurações.
	 */
	private RUServicesInterface createServices() throws IOException {
		ResourceBundle resource = ResourceBundle.getBundle("appConfig", Locale.getDefault());
		// The default selector is wrapped only once, so repeated runs do not stack wrappers around
		// it.
		if (!(ProxySelector.getDefault() instanceof AuthentificationProxySelector))
			ProxySelector.setDefault(new AuthentificationProxySelector(ProxySelector.getDefault()));
		SpringWSGateway gateway = new SpringWSGateway();
		gateway.setURL(new URL(resource.getString("ru.ws.url")));
		gateway.setConnectionTimeout(Integer.parseInt(resource.getString("ru.ws.connectionTimeout")));
		gateway.setReadTimeout(Integer.parseInt(resource.getString("ru.ws.readTimeout")));
		// ProxyObject(null) reads the proxy stored by Configurações. When no port is stored, 0 is
		// passed.
		ProxyObject proxy = new ProxyObject(null);
		try {
			gateway.configProxy(proxy.getUsername(), proxy.getPassword(), proxy.getHost(),
					proxy.getPort() == null ? 0 : proxy.getPort());
		} catch (Exception e) {
			// Wrapping lets any failure of the proxy setup leave launchProcessAllFiles through its
			// declared IOException before any file is read.
			throw new IOException(e);
		}
		return new RUServicesInterface(gateway);
	}

	/**
	 * Sends each annex of the file just validated. True when every annex was accepted, false when
	 * the server refused one, null when it could not be reached.
	 */
	private Boolean sendAll(RUServicesInterface services) {
		// Every annex is tried even after a failure, and the last failure decides between false
		// and null. A refusal followed by an unreachable server gives null, and the reverse order
		// gives false.
		Boolean accepted = true;
		for (IFormDataCenter fdc : dataCenters.values()) {
			if (!getFileManager().hasSomething(fdc.getDataCenterType()))
				continue;
			String desc = fdc.getDataCenterType().getShortDescription();
			action("A enviar " + desc);
			try {
				if (fdc instanceof QpDataCenter)
					services.submitQPReport(user, pass, nif, ((QpDataCenter) fdc).getXMLToSend(), false);
				else if (fdc instanceof SstDataCenter)
					services.submitSSTReport(user, pass, nif, ((SstDataCenter) fdc).getXMLToSend(null), false);
				else if (fdc instanceof ZroDataCenter)
					services.submitZROReport(user, pass, nif, ((ZroDataCenter) fdc).getXMLToSend(), false);
				else if (fdc instanceof FestDataCenter)
					services.submitFESTReport(user, pass, nif, ((FestDataCenter) fdc).getXMLToSend(), false);
				else if (fdc instanceof RfcDataCenter)
					services.submitRFCReport(user, pass, nif, ((RfcDataCenter) fdc).getXMLToSend(), false);
				else if (fdc instanceof GrvDataCenter)
					services.submitGRVReport(user, pass, nif, ((GrvDataCenter) fdc).getXMLToSend(), false);
				else if (fdc instanceof IPSDataCenter)
					services.submitIPSReport(user, pass, nif, ((IPSDataCenter) fdc).getXMLToSend(), false);
				// Reached only when the submit call returned normally; the text shown is the
				// ResponseMessage found in the server's reply.
				log("  " + desc + ": aceite - " + responseMessage(services.getResponseFromInvocation()), false);
			} catch (ServiceException e) {
				accepted = false;
				log("  " + desc + ": recusado (" + e.getId() + ") - " + String.join("; ", e.getAllMessages()), false);
			} catch (ValidationException e) {
				accepted = false;
				log("  " + desc + ": recusado - " + String.join("; ", e.getValidationErrors()), false);
			} catch (CustomException e) {
				accepted = false;
				log("  " + desc + ": recusado - " + e.getMessage(), false);
			} catch (ServerDownException e) {
				accepted = null;
				log("  " + desc + ": não foi possível contactar o servidor - " + e.getMessage(), false);
			}
		}
		return accepted;
	}

	/**
	 * The element is found by local name in either capitalisation, so any namespace prefix
	 * matches. A reply that cannot be parsed, or has no such element, gives an empty text.
	 */
	private static String responseMessage(String response) {
		try {
			Node msg = new SAXReader().read(new StringReader(response))
					.selectSingleNode("//*[local-name() = 'ResponseMessage' or local-name() = 'responseMessage']");
			return msg == null ? "" : msg.getText();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * In console mode the bold flag is ignored.
	 */
	private void log(String line, boolean bold) {
		if (console)
			System.out.println(line);
		else
			LauncherMainFrame.insertLineTextArea(line, bold);
	}

	private void action(String text) {
		if (!console)
			LauncherMainFrame.setActionText(text);
	}

	/**
	 * The bar receives this file's increment, not the total. With count 3: done 1 gives 33 - 0 =
	 * 33, done 2 gives 66 - 33 = 33 and done 3 gives 100 - 66 = 34, so the integer rounding still
	 * adds up to 100. A count of 0 would divide by zero and is skipped.
	 */
	private void progress(int done, int count) {
		if (!console && count > 0)
			LauncherMainFrame.updateProgressBar(done * 100 / count - (done - 1) * 100 / count);
	}
}

package pt.gov.symetor.gep.ru.form.grv.utils;

/**
 * Referencia a uma greve: codigo, descricao e datas de inicio e fim, tal como vem no xml.
 */
public class StrikeRef {

	private String code;
	private String desc;
	private String date_start;
	private String date_end;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDate_start() {
		return date_start;
	}

	public void setDate_start(String date_start) {
		this.date_start = date_start;
	}

	public String getDate_end() {
		return date_end;
	}

	public void setDate_end(String date_end) {
		this.date_end = date_end;
	}
}

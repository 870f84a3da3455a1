package pt.gov.symetor.gep.ru.launcher.gui;

/**
 * Configuracoes do proxy (sem implementacao)
 *
 */
public class LauncherProxyConfig {
}

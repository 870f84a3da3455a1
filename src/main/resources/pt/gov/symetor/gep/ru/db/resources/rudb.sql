-- Tabelas de códigos do Relatório Único, criadas no primeiro arranque do launcher.
-- RU_TABELAS: uma linha por tabela. RU_CODIGOS: os códigos de cada tabela (descrição e campos extra).
-- RU_RELACOES: o código CODIGO de TABELA relacionado com o código CODIGO_REL de TABELA_REL.
-- RU_TRIOS: nível de qualificação (NQ) de cada par IRCT / categoria profissional.
CREATE TABLE RU_TABELAS (ID BIGINT AUTO_INCREMENT PRIMARY KEY, NOME VARCHAR(40) NOT NULL UNIQUE);
CREATE TABLE RU_CODIGOS (TABELA VARCHAR(40) NOT NULL, CODIGO VARCHAR(20) NOT NULL, DESCRICAO VARCHAR(400),
  EXTRA1 VARCHAR(400), EXTRA2 VARCHAR(400), PRIMARY KEY (TABELA, CODIGO));
CREATE TABLE RU_RELACOES (TABELA VARCHAR(40) NOT NULL, CODIGO VARCHAR(20) NOT NULL,
  TABELA_REL VARCHAR(40) NOT NULL, CODIGO_REL VARCHAR(20) NOT NULL);
CREATE TABLE RU_TRIOS (IRCT VARCHAR(20) NOT NULL, CAT VARCHAR(20) NOT NULL, NQ VARCHAR(20));

INSERT INTO RU_TABELAS (NOME) VALUES ('RU_CAE_5DIG'), ('RU_NATJUR'), ('RU_IRCT'), ('RU_TIPCON'), ('RU_DCF'),
  ('RU_CATPROF'), ('RU_CPP'), ('RU_MEEE'), ('RU_MSEE'), ('RU_SSEG_NIF'), ('RU_SSAU_NIF'), ('SST_EINECS'),
  ('IRCT_CATPROF');

-- EXTRA1 de RU_NATJUR: os algarismos por que pode começar o NIF de uma entidade dessa natureza jurídica.
INSERT INTO RU_CODIGOS (TABELA, CODIGO, DESCRICAO, EXTRA1) VALUES
  ('RU_NATJUR', '11', 'Empresário em nome individual', '12'),
  ('RU_NATJUR', '21', 'Sociedade por quotas', '5'),
  ('RU_NATJUR', '22', 'Sociedade anónima', '5'),
  ('RU_NATJUR', '41', 'Associação', '5');
INSERT INTO RU_CODIGOS (TABELA, CODIGO, DESCRICAO) VALUES
  ('RU_CAE_5DIG', '01110', 'Cerealicultura (excepto arroz), leguminosas secas e sementes oleaginosas'),
  ('RU_CAE_5DIG', '10110', 'Abate de gado (produção de carne)'),
  ('RU_CAE_5DIG', '47111', 'Comércio a retalho em supermercados e hipermercados'),
  ('RU_CAE_5DIG', '62010', 'Actividades de programação informática'),
  ('RU_CAE_5DIG', '85201', 'Ensino básico (1.º ciclo)'),
  ('RU_IRCT', '001', 'CCT entre associações do comércio e sindicatos'),
  ('RU_IRCT', '002', 'ACT do sector informático'),
  ('RU_IRCT', '999', 'Sem IRCT aplicável'),
  ('RU_TIPCON', '10', 'Contrato sem termo'),
  ('RU_TIPCON', '20', 'Contrato a termo certo'),
  ('RU_TIPCON', '30', 'Contrato a termo incerto'),
  ('RU_DCF', '11', 'Aveiro'),
  ('RU_DCF', '111', 'Lisboa'),
  ('RU_DCF', '131', 'Porto'),
  ('RU_CATPROF', '1', 'Dirigente'),
  ('RU_CATPROF', '2', 'Técnico'),
  ('RU_CATPROF', '3', 'Administrativo'),
  ('RU_CPP', '2511.1', 'Analista de sistemas'),
  ('RU_CPP', '4110.0', 'Empregado de escritório em geral'),
  ('RU_CPP', '5223.0', 'Vendedor em loja'),
  ('RU_MEEE', '01', 'Admissão'),
  ('RU_MEEE', '04', 'Regresso de licença'),
  ('RU_MEEE', '09', 'Transferência de outro estabelecimento'),
  ('RU_MEEE', '10', 'Outro motivo'),
  ('RU_MSEE', '101', 'Caducidade do contrato'),
  ('RU_MSEE', '115', 'Reforma'),
  ('RU_MSEE', '116', 'Falecimento'),
  ('RU_MSEE', '117', 'Despedimento colectivo'),
  ('RU_MSEE', '202', 'Denúncia pelo trabalhador'),
  ('RU_SSEG_NIF', '500000000', 'Serviço externo de segurança, Lda.'),
  ('RU_SSAU_NIF', '500000000', 'Serviço externo de saúde, Lda.'),
  ('SST_EINECS', '200-001-8', 'Formaldeído'),
  ('SST_EINECS', '200-753-7', 'Benzeno');
INSERT INTO RU_RELACOES (TABELA, CODIGO, TABELA_REL, CODIGO_REL) VALUES
  ('RU_IRCT', '001', 'RU_CAE_5DIG', '47'),
  ('RU_IRCT', '002', 'RU_CAE_5DIG', '62'),
  ('RU_IRCT', '999', 'RU_CAE_5DIG', '00');
INSERT INTO RU_TRIOS (IRCT, CAT, NQ) VALUES ('001', '1', '1'), ('001', '3', '5'), ('002', '2', '3'), ('999', '3', '5');

-- Anexo SST (Anexo D): factores de risco e doenças profissionais (com os pares válidos em RU_RELACOES)
-- e tipos de serviço externo.
INSERT INTO RU_TABELAS (NOME) VALUES ('DPPO_COD_FACT_RISCO'), ('DPPO_COD_DOENCA'), ('SST_TIPO_SERV_EXT');
INSERT INTO RU_CODIGOS (TABELA, CODIGO, DESCRICAO) VALUES
  ('DPPO_COD_FACT_RISCO', '11', 'Chumbo e seus compostos'),
  ('DPPO_COD_FACT_RISCO', '41', 'Ruído'),
  ('DPPO_COD_FACT_RISCO', '45', 'Movimentos repetitivos dos membros superiores'),
  ('DPPO_COD_DOENCA', '11.01', 'Saturnismo'),
  ('DPPO_COD_DOENCA', '41.01', 'Hipoacusia por lesão coclear irreversível'),
  ('DPPO_COD_DOENCA', '45.01', 'Tendinite dos membros superiores'),
  ('SST_TIPO_SERV_EXT', '1', 'Serviço externo associativo'),
  ('SST_TIPO_SERV_EXT', '2', 'Serviço externo cooperativo'),
  ('SST_TIPO_SERV_EXT', '3', 'Serviço externo privado'),
  ('SST_TIPO_SERV_EXT', '4', 'Serviço externo convencionado');
INSERT INTO RU_RELACOES (TABELA, CODIGO, TABELA_REL, CODIGO_REL) VALUES
  ('DPPO_COD_DOENCA', '11.01', 'DPPO_COD_FACT_RISCO', '11'),
  ('DPPO_COD_DOENCA', '41.01', 'DPPO_COD_FACT_RISCO', '41'),
  ('DPPO_COD_DOENCA', '45.01', 'DPPO_COD_FACT_RISCO', '45');

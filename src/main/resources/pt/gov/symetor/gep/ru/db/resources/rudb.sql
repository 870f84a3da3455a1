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

-- Anexo 0
INSERT INTO RU_TABELAS (NOME) VALUES ('ZRO_ASSOCIACOES'), ('ZRO_ORIGEM_ENCARGO'), ('ZRO_MOTIVOS_AUSENCIA');
INSERT INTO RU_CODIGOS (TABELA, CODIGO, DESCRICAO) VALUES
  ('ZRO_ASSOCIACOES', '0101', 'Associação empresarial do comércio'),
  ('ZRO_ASSOCIACOES', '0205', 'Associação empresarial da indústria'),
  ('ZRO_ASSOCIACOES', '0310', 'Associação empresarial dos serviços'),
  ('ZRO_ORIGEM_ENCARGO', '1', 'Disposição legal'),
  ('ZRO_ORIGEM_ENCARGO', '2', 'Instrumento de regulamentação colectiva de trabalho'),
  ('ZRO_ORIGEM_ENCARGO', '3', 'Iniciativa da entidade'),
  ('ZRO_MOTIVOS_AUSENCIA', '01', 'Doença'),
  ('ZRO_MOTIVOS_AUSENCIA', '02', 'Acidente de trabalho'),
  ('ZRO_MOTIVOS_AUSENCIA', '03', 'Assistência à família'),
  ('ZRO_MOTIVOS_AUSENCIA', '08', 'Licença parental exclusiva da mãe'),
  ('ZRO_MOTIVOS_AUSENCIA', '09', 'Licença parental exclusiva do pai');

-- Anexo QP e FEST: tabelas dos trabalhadores (as do cabeçalho RU_CAE_5DIG, RU_NATJUR, RU_IRCT, RU_TIPCON,
-- RU_CATPROF, RU_CPP, RU_MEEE e RU_MSEE também são usadas).
INSERT INTO RU_TABELAS (NOME) VALUES ('RU_REG_APLI'), ('RU_SEXO'), ('RU_PAIS'), ('RU_HABIL'), ('RU_SITPROF'),
  ('RU_APLIC_IRCT'), ('RU_NIVQUAL'), ('RU_RDT'), ('RU_DURTT'), ('RU_ORGTT'), ('RU_MOTREM');
INSERT INTO RU_CODIGOS (TABELA, CODIGO, DESCRICAO) VALUES
  ('RU_REG_APLI', '1', 'Segurança Social'),
  ('RU_REG_APLI', '2', 'Caixa Geral de Aposentações'),
  ('RU_REG_APLI', '3', 'Outro regime de protecção social'),
  ('RU_SEXO', 'M', 'Masculino'),
  ('RU_SEXO', 'F', 'Feminino'),
  ('RU_PAIS', 'PT', 'Portugal'),
  ('RU_PAIS', 'ES', 'Espanha'),
  ('RU_PAIS', 'BR', 'Brasil'),
  ('RU_PAIS', 'UA', 'Ucrânia'),
  ('RU_HABIL', '11', 'Inferior ao 1.º ciclo do ensino básico'),
  ('RU_HABIL', '21', 'Ensino básico'),
  ('RU_HABIL', '31', 'Ensino secundário'),
  ('RU_HABIL', '61', 'Licenciatura'),
  ('RU_SITPROF', '11', 'Empregador'),
  ('RU_SITPROF', '21', 'Trabalhador por conta de outrem'),
  ('RU_SITPROF', '31', 'Membro activo de cooperativa'),
  ('RU_APLIC_IRCT', '1', 'Filiação sindical'),
  ('RU_APLIC_IRCT', '2', 'Portaria de extensão'),
  ('RU_APLIC_IRCT', '3', 'Adesão individual'),
  ('RU_NIVQUAL', '1', 'Quadros superiores'),
  ('RU_NIVQUAL', '3', 'Encarregados, contramestres e chefes de equipa'),
  ('RU_NIVQUAL', '5', 'Profissionais qualificados'),
  ('RU_RDT', '1', 'Tempo completo'),
  ('RU_RDT', '2', 'Tempo parcial'),
  ('RU_DURTT', '01', 'Adaptabilidade'),
  ('RU_DURTT', '02', 'Banco de horas'),
  ('RU_DURTT', '03', 'Horário concentrado'),
  ('RU_ORGTT', '01', 'Horário fixo'),
  ('RU_ORGTT', '02', 'Trabalho por turnos'),
  ('RU_ORGTT', '03', 'Isenção de horário de trabalho'),
  ('RU_MOTREM', '01', 'Faltas'),
  ('RU_MOTREM', '02', 'Baixa por doença'),
  ('RU_MOTREM', '03', 'Admissão durante o mês');

-- Anexo RFC
INSERT INTO RU_TABELAS (NOME) VALUES ('RU_RFC_AREA_EDUCACAO'), ('RU_RFC_MODALIDADE'), ('RU_RFC_ENT_FORMADORA'),
  ('RU_RFC_QUALIFICACAO'), ('RU_RFC_IDENT_REG_APLI'), ('RU_RFC_SIT_FREQ'), ('RU_RFC_INICIATIVA'), ('RU_RFC_HORARIO'),
  ('RU_RFC_DIPLOMA');
INSERT INTO RU_CODIGOS (TABELA, CODIGO, DESCRICAO) VALUES
  ('RU_RFC_AREA_EDUCACAO', '345', 'Gestão e administração'),
  ('RU_RFC_AREA_EDUCACAO', '481', 'Ciências informáticas'),
  ('RU_RFC_AREA_EDUCACAO', '862', 'Segurança e higiene no trabalho'),
  ('RU_RFC_AREA_EDUCACAO', '999', 'Desconhecida ou não especificada'),
  ('RU_RFC_MODALIDADE', '01', 'Formação contínua de actualização'),
  ('RU_RFC_MODALIDADE', '02', 'Formação de reconversão profissional'),
  ('RU_RFC_MODALIDADE', '99', 'Outra modalidade'),
  ('RU_RFC_ENT_FORMADORA', '01', 'A própria entidade empregadora'),
  ('RU_RFC_ENT_FORMADORA', '02', 'Entidade formadora certificada'),
  ('RU_RFC_ENT_FORMADORA', '99', 'Outra entidade'),
  ('RU_RFC_QUALIFICACAO', '02', 'Nível 2 de qualificação'),
  ('RU_RFC_QUALIFICACAO', '04', 'Nível 4 de qualificação'),
  ('RU_RFC_QUALIFICACAO', '99', 'Sem nível de qualificação'),
  ('RU_RFC_IDENT_REG_APLI', '1', 'Segurança social (NISS)'),
  ('RU_RFC_IDENT_REG_APLI', '2', 'Caixa Geral de Aposentações'),
  ('RU_RFC_IDENT_REG_APLI', '3', 'Outro regime'),
  ('RU_RFC_SIT_FREQ', '01', 'Frequentou formação contínua'),
  ('RU_RFC_SIT_FREQ', '02', 'Não frequentou formação contínua'),
  ('RU_RFC_SIT_FREQ', '03', 'Não frequentou: formação adiada'),
  ('RU_RFC_SIT_FREQ', '08', 'Saiu da entidade sem ter frequentado formação'),
  ('RU_RFC_INICIATIVA', '01', 'Iniciativa do empregador'),
  ('RU_RFC_INICIATIVA', '02', 'Iniciativa do trabalhador'),
  ('RU_RFC_HORARIO', '01', 'Dentro do horário de trabalho'),
  ('RU_RFC_HORARIO', '02', 'Fora do horário de trabalho'),
  ('RU_RFC_HORARIO', '03', 'Parte dentro e parte fora do horário'),
  ('RU_RFC_DIPLOMA', '01', 'Certificado de formação profissional'),
  ('RU_RFC_DIPLOMA', '02', 'Diploma de qualificação'),
  ('RU_RFC_DIPLOMA', '99', 'Nenhum');

-- Anexo GRV
INSERT INTO RU_TABELAS (NOME) VALUES ('RU_GRV_REIVINDICACAO'), ('RU_GRV_RESULTADO');
INSERT INTO RU_CODIGOS (TABELA, CODIGO, DESCRICAO) VALUES
  ('RU_GRV_REIVINDICACAO', '01', 'Salários'),
  ('RU_GRV_REIVINDICACAO', '02', 'Duração e organização do tempo de trabalho'),
  ('RU_GRV_REIVINDICACAO', '03', 'Manutenção dos postos de trabalho'),
  ('RU_GRV_REIVINDICACAO', '99', 'Outras reivindicações'),
  ('RU_GRV_RESULTADO', '1', 'Satisfeita'),
  ('RU_GRV_RESULTADO', '2', 'Parcialmente satisfeita'),
  ('RU_GRV_RESULTADO', '3', 'Não satisfeita');

-- Anexo IPS
INSERT INTO RU_TABELAS (NOME) VALUES ('RU_IPS_IDENT_REG_APLI'), ('RU_IPS_CIRS');
INSERT INTO RU_CODIGOS (TABELA, CODIGO, DESCRICAO) VALUES
  ('RU_IPS_IDENT_REG_APLI', '1', 'Segurança social (NISS)'),
  ('RU_IPS_IDENT_REG_APLI', '2', 'Caixa Geral de Aposentações'),
  ('RU_IPS_IDENT_REG_APLI', '3', 'Outro regime'),
  ('RU_IPS_CIRS', '1001', 'Arquitectos'),
  ('RU_IPS_CIRS', '1320', 'Consultores fiscais'),
  ('RU_IPS_CIRS', '1332', 'Programadores informáticos'),
  ('RU_IPS_CIRS', '1519', 'Outros prestadores de serviços');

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

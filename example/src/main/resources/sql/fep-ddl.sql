-- Real-time (FEP) error data: telegrams refused by the input check (Oracle types; H2 in Oracle mode).
CREATE SEQUENCE TX_REAL_ERROR_DATA_SEQ;

CREATE TABLE TX_REAL_ERROR_DATA (
    SEQ_NO       NUMBER(10)     NOT NULL PRIMARY KEY,
    PROCESS_DATE CHAR(8)        NOT NULL,
    DENBUN_ID    VARCHAR2(6)    NOT NULL,
    ALLIANCE_CD  VARCHAR2(4),
    ERROR_INFO   VARCHAR2(1000)
);

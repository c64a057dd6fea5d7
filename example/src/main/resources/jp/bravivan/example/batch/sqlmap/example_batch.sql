-- サンプルバッチの表（H2 の接続URLの INIT で接続ごとに実行される）
RUNSCRIPT FROM 'classpath:jp/bravivan/jfk/batch/common/sqlmap/rerun.sql';
-- 受注：数量は1以上（0以下の行はDBが拒否する）
CREATE TABLE IF NOT EXISTS EXAMPLE_ORDER (
    ORDER_ID   VARCHAR2(10) NOT NULL PRIMARY KEY,
    ITEM_NAME  VARCHAR2(40) NOT NULL,
    QUANTITY   NUMBER(5)    NOT NULL CHECK (QUANTITY > 0),
    TOROKU_TS  TIMESTAMP
);

package unnamed;

/**
 * 数据模型的公共父类（无参构造，子类只作标记）
 */
public class BaseDataModel {
}

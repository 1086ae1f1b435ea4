// 由 monster.yml 中的 [如果] 节点生成

module withchain/stubs

go 1.19
